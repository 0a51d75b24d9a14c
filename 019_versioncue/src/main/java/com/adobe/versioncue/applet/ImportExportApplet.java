package com.adobe.versioncue.applet;

import com.adobe.versioncue.controller.imprt.api.TreeItem;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxInputStream;
import com.adobe.versioncue.utils.pax.PaxOutputStream;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.AllPermission;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.zip.GZIPOutputStream;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * The Import/Export Applet for VersionCue.
 */
public class ImportExportApplet extends JApplet
{
    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Buffer size (used in copyFile and for HTTP output stream).
     */
    private static final int BUFFER_SIZE = 16 * 1024;
    
    /** 
     * File names that should not be imported.
     */
    private static final Collection<String> EXCLUDED_NAMES =
        new HashSet<String>(Arrays.asList(new String[]{".DS_Store", ".replicas.xml"}));
    
    /**
     * Shared file chooser.
     */
    private static JFileChooser fileChooser = null;


    /**
     * HTTP cookies passed from the browser.
     */
    private String cookies;


    /**
     * Import mode (false) or Export mode (true)
     */
    private boolean exportMode;
    
    
    /**
     * Folder selected by user.
     */
    private File folder;
    
    
    /**
     * Permission status.
     */
    private boolean havePermission;
    
    
    /**
     * Text field to show the selected folder (only used for UI).
     */
    private JTextField textField;
    
    /**
     * Browse button to allow the user to select a folder (only used for UI).
     */
    private JButton browseButton;
    
    
    /**
     * Starts this applet.  Server information will be stored at the beginning.
     */
    @Override
    public void start()
    {
        // Check permission
        try
        {
            AccessController.checkPermission(new AllPermission());
            havePermission = true;
        }
        catch (AccessControlException e)
        {
            havePermission = false;
        }
    
        // Store information
        cookies = param("browserCookies");
        exportMode = param("mode").equalsIgnoreCase("export");
    
        // Create user interface         
        createUserInterface();
        
        // Initialize user interface
        if (havePermission)
        {
            // Find the initial directory.
            folder = new File(param("remoteFolder"));
            if (folder.isDirectory())
            {
                // Create thread
                if (exportMode)
                    new Thread(new Exporter()).start();
                else
                    new Thread(new Importer()).start();
            }
            else
                browseButton.setEnabled(true);
        }
        else
        {
            // No permission. Show an error on text field
            textField.setText(param("permissionError"));
        }
    }

    
    /**
     * Creates user interface for this applet.
     */
    private void createUserInterface()
    {
        // Try setting look&feel
        try
        {
            // Retrieve user's browser
            String agent = System.getProperties().getProperty("http.agent", "");
            
            // Skip the system look&feel on Windows.
            if (agent.indexOf("Windows") == -1)
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception exc) { }
        
        // Retrieve background color
        Color background = parseColor("background");
        
        // Create a panel
        JPanel selectorPane = new JPanel();
        selectorPane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        selectorPane.setBackground(background);
        
        // Create text field
        textField = new JTextField(30);
        textField.setEditable(false);
        textField.setBackground(background);
        selectorPane.add(textField);
        
        // Add horizontal strut
        selectorPane.add(Box.createHorizontalStrut(5));
        
        // Create browse button
        browseButton = new JButton(param("browseButtonText"));
        browseButton.setEnabled(false);
        browseButton.setBackground(background);
        browseButton.addActionListener(new ActionListener()
        {
            private File file = null;
            public void actionPerformed(ActionEvent ev)
            {
                // Create a shared file chooser
                if (fileChooser == null)
                {
                    fileChooser = new JFileChooser();
                    fileChooser.putClientProperty("FileChooser.useShellFolder", Boolean.FALSE);
                    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                }
                else
                    fileChooser.updateUI();
                
                // Show a file chooser
                fileChooser.setDialogTitle(param("dialogTitle"));
                int result = fileChooser.showDialog(browseButton, param("approveButtonText"));
                
                // Get result
                if (result == JFileChooser.APPROVE_OPTION)
                    file = fileChooser.getSelectedFile();
                
                // Check the file
                if (file != null && file.isDirectory() && file.canRead())
                {
                    textField.setText(file.getAbsolutePath());
                }
                else
                {
                    textField.setText(null);
                    file = null;
                }
                
                // Restore selected file
                fileChooser.setSelectedFile(file);
                  
                // Send the folder information to the server
                try
                {
                    // Create connection
                    URL url;
                    if (exportMode) 
                        url = new URL(getCodeBase(), "/admin/ProjectExport");
                    else
                        url = new URL(getCodeBase(), "/admin/ProjectImport");
                    
                    StringBuffer parameters = new StringBuffer();
                    parameters.append("action=setFolder");
                    if (file != null)
                    { 
                        parameters.append("&folder=");
                        parameters.append(URLEncoder.encode(file.getAbsolutePath(), "UTF-8"));
                    }
                    
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Length", Integer.toString(parameters.length()));
                    con.setRequestProperty("Cookie", cookies);
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    
                    java.io.OutputStream out = con.getOutputStream();
                    out.write(parameters.toString().getBytes("US-ASCII"));
                    out.flush();
                    out.close();
                    
                    con.getResponseCode();
                    con.disconnect();
                }
                catch (IOException exc)
                {
                    return;
                }
            }
        });
        selectorPane.add(browseButton);
        
        // Layout components
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.add(Box.createVerticalGlue());
        contentPane.add(selectorPane);
        contentPane.add(Box.createVerticalGlue());
        contentPane.setBackground(background);
        contentPane.setOpaque(true);
        
        setContentPane(contentPane);
    }
    
    /**
     * Parses a color from a HTML-style parameter.
     * If the parameter is missing or an error occurs, WHITE is returned.
     * 
     * @param name the name of the parameter to read color.
     */
    private Color parseColor(String name)
    {
        try
        {
            // Parse color
            return new Color(Integer.parseInt(param(name), 16));
        }
        catch (NumberFormatException nfe)
        {
            // If the value was not found, return white.
            return Color.WHITE;
        }
    }
    
    /**
     * Reads a parameter. If the parameter is missing, returns empty string.
     * 
     * @param parameterName the name of the parameter to read.
     * @return the parameter; never null but can be an empty string.
     */
    private String param(String parameterName)
    {
        String value = getParameter(parameterName);
        return value != null ? value : "";
    }
    
    /**
     * <code>A thread to export a project.</code>
     */
    private class Exporter implements Runnable
    {
        /**
         * Buffer to copy data.
         */
        private final byte[] buffer = new byte[BUFFER_SIZE];
        
        
        /**
         * Starts this thread.
         */
        public void run()
        {
            // Starts exporting
            exportProject();
        }
        
        
        //
        // Private methods
        
        
        /**
         * Tells the server to send the exported files.
         */
        private void exportProject()
        {
            // Connection to the server
            HttpURLConnection con = null;
            
            // Create connection
            try
            {
                // Create a HTTP connection
                URL url = new URL(getCodeBase(), "/admin/ProjectExport?action=exportProject");
                con = (HttpURLConnection)url.openConnection();
                con.setRequestProperty("Cookie", cookies);
                
                // Check the response code
                int response = con.getResponseCode();
                if (response != HttpURLConnection.HTTP_OK)
                {
                    System.err.println("Export response: " + response);
                }
                
                // Receive the file list in Pax format
                PaxInputStream in = new PaxInputStream(con.getInputStream());
                PaxEntry entry;
                while ((entry = in.getNextEntry()) != null)
                    saveFile(in, resolveEntry(entry.getName()));
                
                // Close the Pax input stream
                in.close();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
            finally
            {
                // Disconnect from the server
                if (con != null)
                    con.disconnect();
            }
        }
        
        /**
         * Resolves an entry name to a file inside the selected folder.
         * 
         * @param name The entry name.
         * @return The file to save the entry to.
         * @throws IOException The name points outside the selected folder.
         */
        private File resolveEntry(String name) throws IOException
        {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator))
                base = base + File.separator;
            File target = new File(folder, name);
            if (!target.getCanonicalPath().startsWith(base))
                throw new IOException("Invalid entry name: " + name);
            return target;
        }
        
        /**
         * Saves a file getting data from a given stream.
         * 
         * @param in The input stream to read.
         * @param exportFile The file to save the data.
         * @throws IOException An I/O error occurred.
         */
        private void saveFile(PaxInputStream in, File exportFile) throws IOException
        {
            OutputStream out = null;
            
            try
            {
                // Check parent folder
                File parentFolder = exportFile.getParentFile();
                if (!parentFolder.isDirectory())
                    parentFolder.mkdirs();
                
                // Initialize file
                out = new java.io.FileOutputStream(exportFile);
                
                // Copy
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
            }
            finally
            {
                // Close the output stream
                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException ex)
                    {
                        // Ignore
                    }
                }
            }
        }
    }
             
    /**
     * <code>A thread to import a project.</code>
     */
    private class Importer implements Runnable
    {
        /**
         * Buffer to copy data.
         */
        private final byte[] buffer = new byte[BUFFER_SIZE];
        
        /**
         * Starts this thread.
         */
        public void run()
        {
            // Starts importing
            importProject();
        }

        
        //
        // Private methods
        

        /**
         * Collects the file information and sends it to the server.
         */
        private void importProject()
        {
            // Connection to the server
            HttpURLConnection con = null;
            
            // Temporary file
            File fileTree = null;
            
            // File structure
            TreeItem root = new TreeItem(null);
            try
            {
                // Create temporary file
                fileTree = File.createTempFile("fileList", null);
                
                // Make tree
                collectFiles(folder, root);
                
                // Write the file information to temporary file
                java.io.ObjectOutputStream objectOut = new java.io.ObjectOutputStream(
                    new GZIPOutputStream(new java.io.FileOutputStream(fileTree))
                );
                try
                {
                    objectOut.writeObject(root);
                }
                finally
                {
                    objectOut.close();
                }
                
                // Create connection
                URL url = new URL(getCodeBase(), "/admin/ProjectImport?action=importProject");
                con = (HttpURLConnection) url.openConnection();
                con.setChunkedStreamingMode(1024 * 1024);
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/octet-stream");
                con.setRequestProperty("Cookie", cookies);
                
                PaxOutputStream out = new PaxOutputStream(con.getOutputStream());
                
                // Prepare a Pax entry
                PaxEntry entry = new PaxEntry();
                
                try
                {
                    // Send the tree to the server as "fileTree.obj.gz" Pax entry
                    entry.setName("fileTree.obj.gz");
                    entry.setSize(fileTree.length());
                    entry.setTime(fileTree.lastModified());
                    out.createNextEntry(entry);
                    copyFile(fileTree, out);
                    
                    // Send files
                    sendFiles(folder, folder.getAbsolutePath().length(), root, out, entry);
                }
                finally
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException ioe)
                    {
                        ioe.printStackTrace();
                    }
                }
                
                // Check the response code
                con.getResponseCode();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
            finally
            {
                // Disconnect from the server
                if (con != null)
                    con.disconnect();
            
                // Delete temporary file
                if (fileTree != null && !fileTree.delete())
                    fileTree.deleteOnExit();
            }
        }
        
        
        /**
         * Collects the hierarchy of the files to import.
         * 
         * @param folder the folder to collect files.
         * @param item the tree item connected with the parent folder.
         */
        private void collectFiles(File folder, TreeItem item)
        {
            // Collect files
            File[] files = folder.listFiles(new FileFilter() {
                public boolean accept(File pathname)
                {
                    return pathname.isFile() && !EXCLUDED_NAMES.contains(pathname.getName());
                }
            });
            
            // Skip folders that cannot be listed
            if (files == null)
                return;
            
            // Add children
            for (int i = 0; i < files.length; i++)
                item.addChild(new TreeItem(files[i]));
                
            // Collect folders
            File[] folders = folder.listFiles(new FileFilter() {
                public boolean accept(File pathname)
                {
                    return pathname.isDirectory();
                }
            });

            // Add folders
            if (folders == null)
                return;
            for (int i = 0; i < folders.length; i++)
            {
                TreeItem newItem = new TreeItem(folders[i]);
                item.addChild(newItem);
                collectFiles(folders[i], newItem);
            }
        }
        
        /**
         * Sends the files to the server.
         * 
         * @param currentFolder the folder currently in process.
         * @param cutoff the number of characters to remove from the beginning of the file path.
         * @param currentItem the tree item of the current folder.
         * @param out the stream to send information.
         * @param entry a reusable Pax entry.
         * @throws IOException An I/O error occurred.
         */
        private void sendFiles(File currentFolder, int cutoff, TreeItem currentItem, PaxOutputStream out, PaxEntry entry) throws IOException
        {
            // StringBuilder to hold the path relative to the import folder
            StringBuilder newPath = new StringBuilder(100);
            
            // Send files one by one
            for (final TreeItem item : currentItem.getChildren())
            {
                // File to send
                File file = new File(currentFolder, item.getName());
                
                // Check the type
                if (item.isDirectory())
                {
                    // Send it recursively
                    sendFiles(file, cutoff, item, out, entry);
                }
                else
                {
                    // Make a relative file path
                    newPath.append(file.getAbsolutePath().substring(cutoff).replace('\\', '/'));
                    if (newPath.charAt(0) == '/')
                        newPath.deleteCharAt(0);
                    
                    // Send a file
                    entry.setName(newPath.toString());
                    entry.setSize(file.length());
                    entry.setTime(file.lastModified());
                    
                    out.createNextEntry(entry);
                    copyFile(file, out);
                            
                    // Remove unnecessary information from the path
                    newPath.setLength(0);
                }
            }
        }
        
        /**
         * Copies the contents of a file to a given stream.
         * WARNING: The stream will not be closed after copying the contents.
         * 
         * @param file the file to copy.
         * @param out the stream to copy.
         * @throws IOException An I/O error occurred.
         */
        private void copyFile(File file, OutputStream out) throws IOException
        {
            InputStream in = null;
            
            try
            {
                // Initialize file
                in = new FileInputStream(file);
                
                // Copy
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
            }
            finally
            {
                // Close the input stream
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException ex)
                    {
                        // Ignore
                    }
                }
            }
            
            out.flush();
        }
    }
}

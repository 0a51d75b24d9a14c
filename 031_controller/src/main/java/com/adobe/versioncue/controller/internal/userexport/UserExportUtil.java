package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.userexport.PermissionHelper;
import com.adobe.versioncue.controller.userexport.UserExportPlugin;
import com.adobe.versioncue.controller.userexport.api.ExportExecutionResult;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.accesscontrol.ExternalUser;
import com.adobe.versioncue.model.server.IServerGlobals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.digester.Digester;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Static class with some utilities for writing the exported users.
 * 
 * <br><br>Following userExport structure for ImportUser (type = internal, external) is possible:  
 *  <p><ul>
 *    <li>userexport: created by</li>
 *    <li>date: date created (ISO format)</li>
 *    <li>uuid: server uuid</li>
 *    <li>info: additional info</li>
 *    <li>UserType:
 *      <ul> 
 *        <li>internal:
 *          <ul>
 *            <li>name: unique user name</li>
 *            <li>password: encrypted password</li>
 *            <li>displayname: user display name</li>
 *            <li>systemrole: name of user role</li>
 *            <li>phone: phone number</li>
 *            <li>email: email address</li>
 *            <li>enabled: true/false</li>
 *            <li>visible: true/false</li>
 *            <li>expirationDate: (ISO format) or empty</li>
 *            <li>info: info text</li>
 *          </ul>
 *        </li>
 *        <li>external:
 *          <ul>
 *            <li>name: unique user name</li>
 *            <li>displayname: user display name</li>
 *            <li>phone: phone number</li>
 *            <li>email: email address</li>
 *            <li>enabled: true/false</li>
 *            <li>visible: true/false</li>
 *            <li>expirationDate: (ISO format) or empty</li>
 *            <li>info: info text</li>
 *          </ul>
 *        </li>
 *      </ul>
 *    </li>
 *    <li>group:
 *     <ul>
 *       <li>name: unique group name</li>
 *       <li>comment: additional info</li>
 *     </ul>       
 *    </li>
 *  </ul></p>
 * <br>
 */
public final class UserExportUtil
{
    /**
     * Digester patterns: user and group elements are read only as direct children of the
     * userexport root.
     */
    private static final String UPREFIX = "userexport/user";
    private static final String GPREFIX = "userexport/group";

    private static IDiskSpaceChecker diskSpaceChecker;
    
    /**
     * Constructor.
     */
    private UserExportUtil()
    {
    }

    /**
     * Get the disk space checker instance used on the server machine.
     * 
     * @return the server specific disk space checker
     */
    public static IDiskSpaceChecker getDiskSpaceChecker()
    {
    	// Can be cached
    	if (diskSpaceChecker == null) {
    		// Fetched from Core on first use and then reused; a null result is fetched again on
    		// the next call.
    		diskSpaceChecker = Core.getDiskSpaceChecker();
    	}
		return diskSpaceChecker;
    }
    
    /**
     * Returns the export folder.
     * If the folder does not exist or if the folder is not writeable
     * an IOException is thrown.
     * @return the export folder
     * @throws IOException if the folder cannot be created or is not writeable
     */
     public static File getExportFolder() throws IOException
     {
         
         IPreferences prefs = Core.getInstance().getServerPreferences();
         
         // Path comes from the usersExportPath server preference; a relative value resolves
         // against the working directory.
         String path = prefs.getString("usersExportPath");
         File exportFile = new File(path);
         // Create folder if necessary
         if (!exportFile.exists())
         {
             // The mkdirs result is ignored; the exists and canWrite test below decides success.
             exportFile.mkdirs();
         }

         if (exportFile.exists() && (exportFile.canWrite()))
         { 
             return exportFile;
         }
         throw new IOException("Folder not accessable: " + path);
     }
     
    /**
     * Returns the path for the export folder as configured in the server preferences.
     * @return the path for the export folder
     */
     public static String getExportFolderPath()
     {
         IPreferences prefs = Core.getInstance().getServerPreferences();
         Path foldername = Path.newInstance(prefs.getString("usersExportPath"));
         // Forced to end with a folder separator so callers can append a file name directly, as
         // exportFolder + fName does.
         return foldername.forcePathToFolder().toString();
     }
    

     /**
      * Create new <code>ExportExecutionResult</code> list based on actual
      * export ressources.
      * 
      * @param fileNames export execution file names to be used
      * @return ExportExecutionResult list
      */
     public static List<ExportExecutionResult> createUserExportExecutionList(String[] fileNames)
     {
         String exportFolder = getExportFolderPath();
         
         List<ExportExecutionResult> executions = new ArrayList<ExportExecutionResult>();
         for (int i = 0; i < fileNames.length; i++) 
         {
             // Names are Unicode-normalized before the suffix test and before building the file
             // path.
             String fName = Unicode.normalized(fileNames[i]);
             if (!new File(exportFolder + fName).isDirectory() && fName.endsWith(".xml"))
             {
                 int l = fName.lastIndexOf(".xml");
                 // Since the name ends with ".xml", l is never negative. It is 0 only when the
                 // name is exactly ".xml", which is then kept whole as the execution name.
                 // Example: "backup.xml" gives "backup".
                 l = l > 0 ? l : fName.length();
                 String executionName = fName.substring(0, l);
                 File f = new File(exportFolder + fName); 
                 ImportUserList userList = null;
                 try
                 {
                     userList = parseUserList(new VCFileInputStream(f));
                 }
                 catch (IOException e)
                 {
                     // A file that cannot be read or parsed is logged and skipped, so one bad file
                     // does not stop the listing.
                     getLog().error(UserExportPlugin.getInstance(), "Error reading xml file: " + exportFolder + fName);
                     continue;
                 }
                 catch (SAXException e)
                 {
                     getLog().error(UserExportPlugin.getInstance(), "Error parsing xml file: " + exportFolder + fName);
                     continue;
                 }
                 
                 String info = null;
                 Date date = null;
                 int userCnt = 0;
                 String version = null;
                 if (userList != null)
                 {
                     info = userList.getInfo();
                     date = userList.getDate();
                     userCnt = userList.getUserCount();
                     version = userList.getVersion();
                    
                     // Results follow the order of fileNames; no sorting is done here.
                     executions.add(new ExportExecutionResult(executionName, date, info, userCnt, version));
                 }
             }
         }
         return executions;
     }

    /**
     * Parse the user export file into an array of users and groups.
     * @param xmlStream input stream with users and groups
     * @return the imported users and groups
     * @throws IOException if we cannot read from xml file
     * @throws SAXException if the xml document cannot be parsed
     */
     public static ImportUserList parseUserList(InputStream xmlStream) throws IOException, SAXException
     {
         Digester digester = new Digester();
         // Digester loads ImportUserList, ImportUser and ImportGroup through the class loader of
         // this package rather than its own.
         ClassLoader cl = UserExportController.class.getClassLoader();
         digester.setClassLoader(cl);
         digester.setValidating(false);
         // Do not resolve external entities
         try
         {
             // With both features off, the parser does not fetch or expand external general or
             // parameter entities in export files.
             digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
             digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         }
         catch (ParserConfigurationException e)
         {
             // A parser that rejects these features surfaces as SAXException, the same as a
             // malformed file.
             throw new SAXException(e);
         }
         digester.addObjectCreate("userexport", ImportUserList.class);
         // XML attributes of the root element are copied onto bean properties of the same name.
         digester.addSetProperties("userexport");
         // The text of each child element is passed as a string to the named bean property.
         digester.addBeanPropertySetter("userexport/date", "dateStr");
         digester.addBeanPropertySetter("userexport/uuid", "uuid");
         digester.addBeanPropertySetter("userexport/info", "info");
         digester.addBeanPropertySetter("userexport/version", "version");
         
         
         //users
         digester.addObjectCreate(UPREFIX, ImportUser.class);
         digester.addSetProperties(UPREFIX);
         digester.addBeanPropertySetter(UPREFIX+"/type", "type");
         digester.addBeanPropertySetter(UPREFIX+"/name", "name");
         digester.addBeanPropertySetter(UPREFIX+"/password", "encryptedPassword");
         digester.addBeanPropertySetter(UPREFIX+"/displayname", "displayname");        
         digester.addBeanPropertySetter(UPREFIX+"/systemrole", "systemroleStr");
         digester.addBeanPropertySetter(UPREFIX+"/phone", "phone");
         digester.addBeanPropertySetter(UPREFIX+"/email", "email");        
         digester.addBeanPropertySetter(UPREFIX+"/enabled", "enabled");    
         digester.addBeanPropertySetter(UPREFIX+"/visible", "visible");
         digester.addBeanPropertySetter(UPREFIX+"/expirationDate", "expirationDateStr");
         digester.addBeanPropertySetter(UPREFIX+"/info", "info");
         digester.addBeanPropertySetter(UPREFIX+"/modificationDate", "modificationDateStr");
         digester.addBeanPropertySetter(UPREFIX+"/modificationUser", "modificationUserStr");
         digester.addBeanPropertySetter(UPREFIX+"/permissions", "permissionsStr");
         // Runs at the end of each user element, so addUser receives a user whose child values are
         // already set.
         digester.addSetNext(UPREFIX, "addUser");

         //groups
         digester.addObjectCreate(GPREFIX, ImportGroup.class);
         digester.addBeanPropertySetter(GPREFIX+"/name", "name");
         digester.addBeanPropertySetter(GPREFIX+"/comment", "comment");
         digester.addBeanPropertySetter(GPREFIX+"/permissions", "permissionsStr");

         // With zero parameters, the body text of each members/name element is passed to
         // addMember.
         digester.addCallMethod(GPREFIX+"/members/name", "addMember", 0);
         digester.addSetNext(GPREFIX, "addGroup");
         
         ImportUserList userExport;
         try
         {
             // parse the stream with Digester
             userExport = (ImportUserList)digester.parse(xmlStream);
             
             // Runs after the whole document is read, so it sees every user and group regardless
             // of their order in the file.
             userExport.applyGroups();
         }
         finally
         {
             // The stream is closed on success and on failure; callers must not reuse it.
             xmlStream.close();
         }
         return userExport;
     }

     
     /**
      * Create Element file export for defined users and groups.
      * 
      * @param usersArray user array to be exported
      * @param groupsArray group array to be exported
      * @param doc the xml document
      * @param info info text
      * @param serverGlobals the server globals
      * @return root Element of the exported xml file 
      * @throws ModelException if we cannot load user or groups
      */
     public static Element createElementUserExport(IUser[] usersArray, IGroup[] groupsArray, 
             Document doc, String info, IServerGlobals serverGlobals)
     throws ModelException
     {
         // List view used for the member filter below; contains compares users with equals.
         Collection<IUser> users = Arrays.asList(usersArray);
         DateFormat df = ImportUser.DATE_FORMAT_ISO;
         // Literal format version written into every export.
         String serverVersion = "3.0";
         String serverUuid = serverGlobals.getUuid();
         String serverName = serverGlobals.getName();
         Date currDate = new Date();
         
         Element rootElement = doc.createElement("userexport");
         // Needs a current context with a user; the exporting user is recorded by display name,
         // not login name.
         String userName = Context.currentContext().getUser().getDisplayname();
         rootElement.setAttribute("by", userName);
         rootElement.setAttribute("from", serverName);
         
         Element versionElement = doc.createElement("version");
         versionElement.appendChild(doc.createTextNode(serverVersion));
         rootElement.appendChild(versionElement);
         
         Element dateElement = doc.createElement("date");
         dateElement.appendChild(doc.createTextNode(df.format(currDate)));
         rootElement.appendChild(dateElement);

         Element uuidElement = doc.createElement("uuid");
         uuidElement.appendChild(doc.createTextNode(serverUuid));
         rootElement.appendChild(uuidElement);
         
         Element commentElement = doc.createElement("info");
         // Optional values leave their element empty rather than omitting it, here and for
         // password, phone, email and the dates, so every user element has the same children.
         if (info != null) {
        	 commentElement.appendChild(doc.createTextNode(info));
         }
         rootElement.appendChild(commentElement);

         Element userCntElement = doc.createElement("userCount");
         // Counts the users only; groups are not included. Example: 3 users and 2 groups write 3.
         userCntElement.appendChild(doc.createTextNode(Integer.toString(users.size())));
         rootElement.appendChild(userCntElement);

         for (IUser user : users)
         {
             Element elementUser = doc.createElement("user");
             Element element = doc.createElement("type");
             element.appendChild(doc.createTextNode(getUserType(user)));
             elementUser.appendChild(element);

              element = doc.createElement("name");
             element.appendChild(doc.createTextNode(user.getName()));
             elementUser.appendChild(element);

             element = doc.createElement("password");
             // Only the encrypted password is ever exported.
             if (user.getEncryptedPassword() != null)
             {
                 element.appendChild(doc.createTextNode(user.getEncryptedPassword()));
             }
             elementUser.appendChild(element);

             element = doc.createElement("displayname");
             element.appendChild(doc.createTextNode(user.getDisplayname()));
             elementUser.appendChild(element); 
             
             IRole[] roles = user.getSystemRoles();
             // One systemrole element per role; a user without roles gets none.
             for (int j = 0; j < roles.length; j++) {
                 element = doc.createElement("systemrole");
                 element.appendChild(doc.createTextNode(roles[j] != null ? roles[j].getName() : null));
                 elementUser.appendChild(element);
             }
             
             element = doc.createElement("phone");
             if (user.getPhone() != null)
             {
                 element.appendChild(doc.createTextNode(user.getPhone()));
             }
             elementUser.appendChild(element); 

             element = doc.createElement("email");
             if (user.getEmail() != null)
             {
                 element.appendChild(doc.createTextNode(user.getEmail()));
             }
             elementUser.appendChild(element);

             element = doc.createElement("enabled");
             // Boolean.toString yields "true" or "false", matching the documented values.
             String boolStr = new Boolean(user.isEnabled()).toString();
             element.appendChild(doc.createTextNode(boolStr));
             elementUser.appendChild(element);

             element = doc.createElement("visible");
             boolStr = new Boolean(user.isVisible()).toString();
             element.appendChild(doc.createTextNode(boolStr));
             elementUser.appendChild(element);

             element = doc.createElement("expirationDate");
             Date expDate = user.getExpirationDate();                         
             if (expDate != null)
             {
                 // Dates use the same ISO format as the root date element.
                 element.appendChild(doc.createTextNode(df.format(expDate)));
             }
             elementUser.appendChild(element);

             element = doc.createElement("info");
             if (user.getInfo() != null) 
             {
            	 element.appendChild(doc.createTextNode(user.getInfo()));
             }
             elementUser.appendChild(element);

             element = doc.createElement("modificationDate");
             Date modDate = user.getModificationDate();
             if (modDate != null)
             {
                 element.appendChild(doc.createTextNode(df.format(modDate)));
             }
             elementUser.appendChild(element);

             element = doc.createElement("modificationUser");
             IUser modUser = user.getModificationUser();
             if (modUser == null)
             {
                 // Falls back to the creation user; if both are null the element stays empty. The
                 // user is written by display name.
                 modUser = user.getCreationUser();
             }
             if (modUser != null)
             {
                 element.appendChild(doc.createTextNode(modUser.getDisplayname()));
             }
             elementUser.appendChild(element);
             
             String permissions = PermissionHelper.getGlobalPermissions(user);
             // Unlike the fields above, permissions are omitted entirely when empty.
             if (permissions.length() > 0) {
                 element = doc.createElement("permissions");
                 element.appendChild(doc.createTextNode(permissions));
                 elementUser.appendChild(element);
             }
             
             rootElement.appendChild(elementUser);
         }
         
         // All users are appended before any group, so in the file groups follow users.
         for (IGroup group : groupsArray)
         {
             Element elementGroup = doc.createElement("group");
             Element element = null;

             element = doc.createElement("name"); 
             element.appendChild(doc.createTextNode(group.getName()));
             elementGroup.appendChild(element);

             String comment = group.getComment();
             // Omitted when null or empty, unlike the optional user fields.
             if (comment != null && comment.length() > 0) {
                 element = doc.createElement("comment");
                 element.appendChild(doc.createTextNode(group.getComment()));
                 elementGroup.appendChild(element);
             }
             
             String permissions = PermissionHelper.getGlobalPermissions(group);
             if (permissions.length() > 0) {
                 element = doc.createElement("permissions");
                 element.appendChild(doc.createTextNode(permissions));
                 elementGroup.appendChild(element);
             }
             
             Element membersElement = doc.createElement("members");
             IUser[] members = group.getUsers();
             //only export members who are included in the export func.
             for (IUser member : members)
             {
                 // Only members that are part of this export are listed, so a group never names a
                 // user the file does not contain.
                 if (users.contains(member))
                 {
                     element = doc.createElement("name"); 
                     element.appendChild(doc.createTextNode(member.getName()));
                     membersElement.appendChild(element);
                 }
             }
             // Written even with no members, giving an empty members element.
             elementGroup.appendChild(membersElement);
             
             rootElement.appendChild(elementGroup);
         }

         return rootElement;
     }


     
    /**
      * Returns the corresponding user type for user.
      * 
      * @param user the user we want the type for
      * @return the corresponding user type for user
      */
    private static String getUserType(IUser user)
    {
        // Any user that is not an ExternalUser is exported as internal.
        return (user instanceof ExternalUser) ? "external" : "internal";
    }
    
    /**
     * Return log for the user import plugin.
     * @return log for the user import plugin
     */
    private static ILog getLog()
    {
        return UserExportPlugin.getInstance().getLog();
    }


}

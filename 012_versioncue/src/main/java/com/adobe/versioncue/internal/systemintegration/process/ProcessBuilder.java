/*
 * Holds the command list and working directory for a child process; either setCommand form
 * replaces the whole list, with one string or with every array element in order.
 */
package com.adobe.versioncue.internal.systemintegration.process;

import com.adobe.versioncue.systemintegration.process.IChildProcess;
import com.adobe.versioncue.systemintegration.process.IProcessBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * IProcessBuilder implementation.
 */
public class ProcessBuilder implements IProcessBuilder {
    /**
     * After construction this list always holds at least one element, since both setCommand forms
     * reject empty input before clearing it; getCommand returns this same list, so a caller's
     * edits change it.
     */
    private List<String> command;
    
    /**
     * Null until setWorkingDirectory is called, and a null argument is stored as is.
     */
    private File cwd;

    /**
     * Construct a new ProcessBuilder.
     * @param command the command (and params) to run in this sub-process
     */
    public ProcessBuilder(String command) {
        this.command = new ArrayList<String>(4);
        this.cwd     = null;

        setCommand(command);
    }

    /**
     * IProcessBuilder.getEnvironment()
     */
    public Map<String, String> getEnvironment() {
        throw new RuntimeException("Not implemented");
    }

    /**
     * IProcessBuilder.getCommand()
     */
    public List<String> getCommand() {
        return command;
    }

    /**
     * IProcessBuilder.setCommand()
     */
    public void setCommand(final String cmd) {
        if (cmd == null) {
            throw new IllegalArgumentException();
        }

        command.clear();
        command.add(cmd);
    }

    /**
     * IProcessBuilder.setCommand()
     */
    public void setCommand(final String[] args) {
        // An empty array is rejected before clearing, so the previous command stays; a null array
        // throws NullPointerException here, and null elements are copied in unchecked.
        if (args.length < 1) {
            throw new IllegalArgumentException();
        }

        command.clear();

        for (int i = 0; i < args.length; i++)
        {
            command.add(args[i]);
        }
    }

    /**
     * IProcessBuilder.getWorkingDirectory()
     */
    public File getWorkingDirectory() {
        return cwd;
    }

    /**
     * IProcessBuilder.setWorkingDirectory()
     */
    public void setWorkingDirectory(final File cwd) {
        this.cwd = cwd;
    }

    /**
     * IProcessBuilder.launch()
     */
    public IChildProcess launch() {
        return null;
    }
}

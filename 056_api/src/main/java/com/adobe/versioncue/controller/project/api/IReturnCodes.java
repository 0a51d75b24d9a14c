package com.adobe.versioncue.controller.project.api;

/**
 * Status codes for project controller errors, grouped by operation: 800 lookup, 805 create, 810
 * rename, 815 delete, 820 explore, 825 settings, 830 copy, 835 and 840 name and info text
 * validation. New codes must not reuse these values.
 */
public interface IReturnCodes {

    /** 800 Given id object does not exists(ERROR_FIND_BY_ID) */
    public static final int ERROR_FIND_BY_ID = 800;
    
    /** 805 a Project could not be created(ERROR_CREATE) */
    public static final int ERROR_CREATE = 805;

    /** 806 a Project with that name has already been created (ERROR_CREATE_EXIST) */
    public static final int ERROR_CREATE_EXIST = 806;
    
    /** 810 Project to be renamed has the given target name(ERROR_RENAME_TARGET_EXIST)*/
    public static final int ERROR_RENAME_TARGET_EXIST = 810;

    /** 811 Project to be renamed already exists(ERROR_RENAME_TO_PROJECT) */
    public static final int ERROR_RENAME_TO_PROJECT = 811;
   
    /** 815 Given project to delete does not exists(ERROR_DELETE_NO_RPOJECT) */
    public static final int ERROR_DELETE_NO_RPOJECT = 815;

    /**
     * 816 You cannot delete the Project, could be locked assets in the project.
     * (ERROR_DELETE_LOCKED_ASSETS)
     */
    public static final int ERROR_DELETE_LOCKED_ASSETS = 816;


    /**
     * 817 You cannot delete the Project.
     */
    public static final int ERROR_DELETE=817;

    /**
     * 820 No project found while exploring a user's projects.
     */
    public static final int ERROR_EXPLORE_USER_NO_PROJECT = 820;

    /**
     * 825 No project found to apply settings to.
     */
    public static final int ERROR_SET_SETTING_NO_PROJECT = 825;

    /**
     * 830 The copy target already exists.
     */
    public static final int ERROR_COPY_TARGET_EXIST = 830;

    /**
     * 831 The project to be copied does not exist.
     */
    public static final int ERROR_COPY_NO_PROJECT = 831;

    /**
     * 835 The length of the project name is invalid
     */
    public static final int ERROR_INVALID_NAME_LENGTH = 835;

    /**
     * 840 The length of the infotext is invalid
     */
    public static final int ERROR_INVALID_INFO_TEXT_LEN = 840;
}

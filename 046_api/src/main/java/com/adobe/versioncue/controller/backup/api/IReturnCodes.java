/*
 * Numeric error codes for backup operations, all in the 600s. The values skip numbers, so code
 * mapping them must match each constant rather than rely on a range or sequence.
 */
package com.adobe.versioncue.controller.backup.api;

public abstract interface IReturnCodes
{
  public static final int ERROR_FIND_BACKUP = 600;
  public static final int ERROR_PROJECT_NAME_EXIST = 601;
  public static final int ERROR_BACKUP_EXIST = 605;
  public static final int ERROR_CREATE_PROJECT_BACKUP = 617;
  public static final int ERROR_BACKUP_WITH_NAME_EXIST = 618;
  public static final int ERROR_SERVERBACKUP_FAILED = 622;
  public static final int ERROR_RESTORE_BACKUP = 630;
  public static final int ERROR_CONVERT_PROPERTIES = 632;
  public static final int ERROR_OPERATION_CANCELED = 690;
  public static final int ERROR_LOW_DISK_SPACE = 691;
}

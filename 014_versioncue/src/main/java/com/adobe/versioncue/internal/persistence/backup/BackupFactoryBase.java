/*
 * Base for backup factories: it creates, configures and finds backup definitions and lists their
 * executions. A new backup is created as a persistence object with a fresh id and wrapped by
 * WrapManager. It is then filled from a settings map whose entries are copied by name onto bean
 * properties through commons-beanutils PropertyUtils. createDirectBackup instead returns an
 * unsaved, read-only view over the settings map. Finders run named queries or persistence homes
 * inside QueryExecutor so persistence errors surface as ModelException, and single-object lookups
 * return null when nothing matches.
 */
package com.adobe.versioncue.internal.persistence.backup;

import com.adobe.versioncue.edgextend.BHBackup;
import com.adobe.versioncue.edgextend.BHBackupExecutionHome;
import com.adobe.versioncue.edgextend.BHBackupHome;
import com.adobe.versioncue.edgextend.BHBackupKey;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Declares no abstract methods of its own, so subclasses inherit the whole factory behaviour.
 */
public abstract class BackupFactoryBase implements BackupFactory.IFactory
{
  /**
   * settings must be non-null and mutable, because configureBackup writes two entries into it.
   */
  public IBackup createBackup(int backupType, Map settings) throws ModelException
  {
    return createAndConfigure(backupType, settings);
  }

  /**
   * The anonymous IBackup has no persistence object behind it. Each getter reads settings at call
   * time, so later changes to the map show through. A value of the wrong type raises
   * ClassCastException only when its getter is called.
   */
  public IBackup createDirectBackup(int backupType, final Map settings)
  {
    IBackup directBackup = new IBackup()
      {
        public String getName()
        {
          return (String) settings.get("name");
        }

        public String getComment()
        {
          return (String) settings.get("comment");

        }

        // Returns the constant 3 whatever settings hold.
        public int getBackupType()
        {
          return 3;
        }

        public IProject getProject()
        {
          return (IProject) settings.get("project");

        }

        // compressed and includeContent are fixed to true here; configureBackup likewise forces
        // compressed to true on stored backups.
        public Boolean getCompressed()
        {
          return Boolean.TRUE;
        }

        public Boolean getIncludeContent()
        {
          return Boolean.TRUE;
        }

        public Boolean getIncludeMetadata()
        {
          return (Boolean) settings.get("includeMetadata");
        }

        public Boolean getIncludeRevisions()
        {
          return (Boolean) settings.get("includeRevisions");

        }

        public Boolean getIncludeUser()
        {
          return (Boolean) settings.get("includeUser");

        }

        // A new Date on every call, so two calls can return different times.
        public Date getModificationDate()
        {
          return new Date();
        }

        // The user comes from whatever Context is current when the getter runs, not when the view
        // was built.
        public IUser getModificationUser()
        {
          Context context = Context.currentContext();

          return context.getUser();
        }

        public boolean isModifiable()
        {
          return false;
        }

        // The view is read-only: setModifiable and the identity getters isInternal, getGlobalID
        // and getId all throw UnsupportedOperationException.
        public void setModifiable(boolean modifiable)
        {
          throw new UnsupportedOperationException();
        }

        public boolean isInternal()
        {
          throw new UnsupportedOperationException();
        }

        public String getGlobalID()
        {
          throw new UnsupportedOperationException();
        }

        public Integer getId()
        {
          throw new UnsupportedOperationException();
        }

        public int getKeepBackups() throws ModelException
        {
          // A missing "keepBackups" entry yields 0; a present one must be an Integer.
          Integer keepBackups = (Integer) settings.get("keepBackups");
          if (keepBackups != null)
            return keepBackups.intValue();
          else
            return 0;

        }

        public Boolean getIncludeReviews() throws ModelException
        {
          return (Boolean) settings.get("includeReviews");
        }
      };

    return directBackup;
  }

  /**
   * Applies settings to the given backup in place and returns that same instance.
   */
  public IBackup saveBackup(IBackup backup, Map settings) throws ModelException
  {
    configureBackup(backup, settings);

    return backup;
  }

  /**
   * projectId 0 means no project filter: findByBackupType1 runs with the type alone, while any
   * other id runs findByBackupType2 with type and project id. For example, type 2 with projectId 0
   * runs findByBackupType1 with {2}.
   */
  public IBackup[] findByBackupType(final int type, final int projectId) throws ModelException
  {
    QueryExecutor executor = new QueryExecutor()
      {
        public Object executeStatement() throws ModelException
        {
          QueryRepository repository = PersistenceComponent.getQueryRepository();
          Collection result = null;

          if (projectId == 0)
          {
            Object[] args = { new Integer(type) };
            result = repository.execute("BackupFactory.findByBackupType1", args);
          }
          else
          {
            Object[] args = { new Integer(type), new Integer(projectId) };
            result = repository.execute("BackupFactory.findByBackupType2", args);
          }

          return WrapManager.getInstance().wrapCollection(result);
        }
      };

    // The cast to List requires wrapCollection to have returned a List; an empty result gives an
    // empty array.
    List tempResult = (List) executor.executeBlock();
    return (IBackup[]) tempResult.toArray(new IBackup[tempResult.size()]);
  }

  /**
   * Looks up with FindSource.k_databaseOnly; an unknown id returns null, and other persistence
   * errors become ModelException.
   */
  public IBackup findById(int id) throws ModelException
  {
    try
    {
      BHBackupKey key = new BHBackupKey(id);
      BHBackup pdo = BHBackupHome.getInstance().findByPrimaryKeyWithSource(key, FindSource.k_databaseOnly);
      return (IBackup) WrapManager.getInstance().wrapObject(pdo);
    }
    catch (final PDOObjectNotFoundException exout)
    {
      return null;
    }
    catch (PDOException e)
    {
      throw ModelException.wrap(e);
    }
  }

  /**
   * Returns the first backup the named query yields for this name and project id, or null when
   * there is none; extra matches are ignored.
   */
  public IBackup findByBackupName(final String name, final int projectid) throws ModelException
  {
    QueryExecutor executor = new QueryExecutor()
      {
        public Object executeStatement() throws ModelException
        {
          QueryRepository repository = PersistenceComponent.getQueryRepository();
          Object[] args = { name, new Integer(projectid) };
          Collection result = repository.execute("BackupFactory.findByBackupName", args);
          Iterator it = result.iterator();
          if (!it.hasNext())
            return null;
          else
            return WrapManager.getInstance().wrapObject((PDO) it.next());
        }
      };

    return (IBackup) executor.executeBlock();
  }

  /**
   * backupId 0 lists every backup execution the home finds in the database, and any other id
   * filters through the named query. A PDOException from the home is wrapped right there, as
   * executeStatement may only throw ModelException.
   */
  public IBackupExecution[] findBackupExecutionByBackup(final int backupId) throws ModelException
  {
    QueryExecutor executor = new QueryExecutor()
      {
        public Object executeStatement() throws ModelException
        {
          Collection result = null;

          if (backupId == 0)
          {
            try
            {
              BHBackupExecutionHome home = BHBackupExecutionHome.getInstance();
              result = home.findAllInstances(FindSource.k_databaseOnly);
            }
            catch (PDOException e)
            {
              throw ModelException.wrap(e);
            }
          }
          else
          {
            QueryRepository repository = PersistenceComponent.getQueryRepository();
            Object[] args = { new Integer(backupId) };
            result = repository.execute("BackupFactory.findBackupExecutionByBackup", args);
          }

          return WrapManager.getInstance().wrapCollection(result);
        }
      };

    List tempResult = (List) executor.executeBlock();
    return (IBackupExecution[]) tempResult.toArray(new IBackupExecution[tempResult.size()]);
  }

  /**
   * The persistence object is created with the new id, the given type, an empty string, then one
   * true and four false flags in short form. It is wrapped before configuring, so settings go
   * through the model's setters.
   */
  private IBackup createAndConfigure(int type, Map settings) throws ModelException
  {
    try
    {
      int id = SequenceManager.getInstance().createBackupId();
      short sTrue = ConversionManager.getInstance().booleanValueToShortValue(true);
      short sFalse = ConversionManager.getInstance().booleanValueToShortValue(false);
      final BHBackup pdo = BHBackupHome.getInstance().create(id, type, "",  sTrue,
        sFalse, sFalse, sFalse, sFalse);

      IBackup backup = (IBackup) WrapManager.getInstance().wrapObject(pdo);
      configureBackup(backup, settings);

      return backup;
    }
    catch (PDOException exc)
    {
      throw ModelException.wrap(exc);
    }
  }

  /**
   * The two forced entries overwrite any caller values, remain in the caller's map afterwards and
   * are applied by the loop like any other entry.
   */
  private void configureBackup(IBackup backup, Map settings)
  {
    assert backup != null : "backup != null";
    assert settings != null : "settings != null";
    // reviews are always included and backups always compressed
    settings.put("includeReviews", Boolean.TRUE);
    settings.put("compressed", Boolean.TRUE);
    Iterator iter = settings.entrySet().iterator();
    while (iter.hasNext())
    {
      try
      {
        Map.Entry entry = (Map.Entry) iter.next();
        String key = (String) entry.getKey();
        Object value = entry.getValue();
        value = convertTypeForField(key, value);
        // Any exception for one entry is swallowed: a non-String key, a missing setter or a wrong
        // value type. That property stays as it was and the remaining entries are still applied.
        PropertyUtils.setSimpleProperty(backup, key, value);
      }
      catch (Exception p)
      {
        // caught and ignored
      }
    }
  }

  /**
   * Converts only the four boolean keys, and only from String: Boolean.valueOf gives TRUE for
   * "true" in any letter case and FALSE for anything else, so "Yes" becomes FALSE. Non-String
   * values and all other keys, backupType and name included, pass through unchanged.
   */
  private Object convertTypeForField(String key, Object value)
  {
    Object newValue = value;
    if (key.equals("compressed") || key.equals("includeMetadata") || key.equals("includeUser") || key.equals("includeRevisions") )
    {
      if (value instanceof String)
      {
        newValue = Boolean.valueOf((String) value);
      }
      else
      {
        newValue = value;
      }
    }
    else if (key.equals("backupType"))
    {
      newValue = value;
    }
    else if (key.equals("name"))
    {
      newValue = value;
    }
    return newValue;
  }

  /**
   * Subclasses put the query in executeStatement and callers use executeBlock, which rethrows any
   * PDOException escaping it as ModelException and lets ModelException pass unchanged.
   */
  private abstract class QueryExecutor
  {
    public abstract Object executeStatement() throws ModelException;

    public Object executeBlock() throws ModelException
    {
      try
      {
        return executeStatement();
      }
      catch (PDOException exc)
      {
        throw ModelException.wrap(exc);
      }
    }
  }
}

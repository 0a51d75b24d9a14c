/*
 * Gathers versions into a changelist that ChangelistFactory creates lazily from the stored user
 * and comment. The first addAsset creates the list with that asset, and later adds append to it.
 * getChangelist creates an empty list if none exists yet. reset discards the list, so the next add
 * or get creates a fresh one.
 */
package com.adobe.versioncue.controller.core.changelist;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.WrapManager;

/**
 * Helper class that collects assets into a changelist. The changelist is
 * only created when the first asset is added or when it is requested.
 */
public class ChangelistDescriptor implements IChangelistDescriptor
{
   private final String     checkinComment;
   private final IUser      user;
   private IChangelist changelist;

   public ChangelistDescriptor(final IUser user, final String checkinComment)
   {
      this(user, checkinComment, null);
   }

   /**
    * @param initChangelist
    *            fixed here to avoid confusion with method name and parameter
    */
   public ChangelistDescriptor(final IUser user, final String checkinComment, final IChangelist initChangelist)
   {
      // User and comment are required only when no starting changelist is given, since otherwise
      // nothing needs to be created.
      assert initChangelist != null || user != null : "user != null";
      assert initChangelist != null || checkinComment != null : "checkinComment != null";

      this.user = user;
      this.checkinComment = checkinComment;
      // The starting changelist is normalized through WrapManager and may stay null, in which case
      // creation waits for the first add or get.
      this.changelist     = (IChangelist) WrapManager.getInstance().normalizeObject(initChangelist);
   }

   public void addAsset(final IVersion asset) throws VersionCueException
   {
      assert asset != null : "asset != null";

      if (this.changelist == null)
      {
         this.changelist = ChangelistFactory.create(this.checkinComment, this.user, new IVersion[] { asset });
      }
      else
      {
         this.changelist.add(asset);
      }
   }

   public String getComment()
   {
      return this.checkinComment;
   }

   public IChangelist getChangelist() throws ModelException
   {
      if (changelist == null)
      {
         // Requesting before any asset is added creates an empty changelist, and later addAsset
         // calls append to it.
         changelist = ChangelistFactory.create(this.checkinComment, this.user, new IVersion[0]);
      }

      return changelist;
   }

   public void reset()
   {
      // A changelist passed to the constructor is dropped as well; the next list is built from the
      // stored user and comment.
      this.changelist = null;
   }
}

/*
 * Describes one file or folder as a name, a size and a modification time, with a list of child
 * items for folders, so items can form a tree built from java.io.File objects. A null child list
 * marks a plain file, and a non-null list, even an empty one, marks a folder; most methods branch
 * on this. Items serialize in a fixed field order that starts with a version byte.
 */
package com.adobe.versioncue.controller.imprt.api;

import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TreeItem implements Externalizable {

  private static final long serialVersionUID = -4001523161041276844L;
  
  /**
   * Written as the first byte of each serialized item; the read check is an assertion, so it runs
   * only when assertions are enabled.
   */
  private static final int VERSION = 1;
  
  private String name;
  
  private long mtime;
  
  private long size;
  
  private ArrayList<TreeItem> children;

  public TreeItem() {
  }
  
  public TreeItem(File resource) {
    if (resource != null) {
      this.name = resource.getName();
      this.size = resource.length();
      this.mtime = resource.lastModified();
      if (resource.isDirectory()) {
        this.children = new ArrayList<TreeItem>();
      } else {
        this.children = null;
      }
    } else {
      // A null file yields a zero-sized folder item with an empty name and no children.
      this.name = "";
      this.size = 0;
      this.mtime = 0;
      this.children = new ArrayList<TreeItem>();
    }
  }

  /**
   * Silently ignored for a file item or a null child; duplicate names are accepted, and getChild
   * then returns the first match.
   */
  public void addChild(TreeItem child) {
    if ((this.children != null) && (child != null)) {
      this.children.add(child);
    }
  }
  
  public TreeItem getChild(String name) {
    if ((this.children != null) && (name != null)) {
      Iterator<TreeItem> i = this.children.iterator();
      TreeItem temp;
      while (i.hasNext()) {
        temp = i.next();
        if (temp.getName().equals(name)) {
          return temp;
        }
      }
    }
    return null;
  }

  public List<TreeItem> getChildren() {
    if (this.children == null) {
      return null;
    } else {
      // Trims spare capacity, then returns a read-only view that callers cannot modify, though it
      // still reflects later addChild calls.
      this.children.trimToSize();
      return Collections.unmodifiableList(this.children);
    }
  }
  
  public boolean isDirectory() {
    return this.children != null;
  }
  
  public long getLastModified() {
    return this.mtime;
  }

  public String getName() {
    return this.name;
  }
  
  public long getSize() {
    return this.size;
  }
  
  public String toString() {
    StringBuffer result = new StringBuffer(50);
    result.append(this.name);
    if (this.children == null) {
      result.append(", Size: ").append(this.size);
      result.append(", Last Modified: ").append(new Date(this.mtime));
    } else {
      result.append(", Children: ").append(this.children.size());
    }
    return result.toString();
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    final int version = in.read();
    assert (version == VERSION) : "version == " + VERSION;
    // The name is stored as a UTF-8 byte count followed by the bytes; a count of 0 restores a null
    // name, so an empty name also comes back as null.
    final int nameCharCount = in.readInt();
    if (nameCharCount > 0) {
      byte[] nameChars = new byte[nameCharCount];
      in.readFully(nameChars);
      this.name = new String(nameChars, "UTF-8");
    } else {
      this.name = null;
    }
    this.size = in.readLong();
    this.mtime = in.readLong();
    // Children arrive as one serialized ArrayList; a null read leaves children null, which makes
    // the item a file.
    Object object = in.readObject();
    if (object instanceof ArrayList) {
      this.children = (ArrayList<TreeItem>)object;
    }
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.write(VERSION);
    if (this.name == null) {
      out.writeInt(0);
    } else {
      byte nameBytes[] = this.name.getBytes("UTF-8");
      out.writeInt(nameBytes.length);
      out.write(nameBytes);
    }
    out.writeLong(this.size);
    out.writeLong(this.mtime);
    out.writeObject(this.children);
  }
}

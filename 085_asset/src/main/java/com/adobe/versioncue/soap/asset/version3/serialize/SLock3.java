/*
 * Holds lock details as plain fields on top of SSerializableStatus3, exposed through ISLock2:
 * timeout, owner and comment, type, scope, identification and depth. SLock3Serialization reads and
 * writes each field through its getter and setter.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

public class SLock3 extends com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3 implements ISLock2 {

		/**
		 * Until set, numeric fields are 0 and the others null. The deserializer calls a setter
		 * only for a non-null value, so a missing element keeps that default.
		 */
		private long timeout;

		private String ownercomment;

		private ISUser2 owner;

		private String locktype;

		private String lockscope;

		private String identification;

		private int depth;


		public long getTimeout() {
			return timeout;
		}

		public void setTimeout(long newTimeout) {
			this.timeout = newTimeout;
		}


		public String getOwnercomment() {
			return ownercomment;
		}

		public void setOwnercomment(String newOwnercomment) {
			this.ownercomment = newOwnercomment;
		}


		public ISUser2 getOwner() {
			return owner;
		}

		public void setOwner(ISUser2 newOwner) {
			this.owner = newOwner;
		}


		public String getLocktype() {
			return locktype;
		}

		public void setLocktype(String newLocktype) {
			this.locktype = newLocktype;
		}


		public String getLockscope() {
			return lockscope;
		}

		public void setLockscope(String newLockscope) {
			this.lockscope = newLockscope;
		}


		public String getIdentification() {
			return identification;
		}

		public void setIdentification(String newIdentification) {
			this.identification = newIdentification;
		}


		public int getDepth() {
			return depth;
		}

		public void setDepth(int newDepth) {
			this.depth = newDepth;
		}


		/**
		 * Candidate values for locktype and lockscope. No setter checks against them, so any
		 * string is stored as given.
		 */
		public static final String TYPE_WRITE = "write";


		public static final String SCOPE_SHARED = "shared";

		public static final String SCOPE_EXCLUSIVE = "exclusive";

	}

/*
 * Server-side dispatcher that receives RMI-IIOP requests for WASPointToPointInterface and forwards
 * them to a WASSyncMessenger target. The ORB calls _invoke with the operation name and argument
 * stream; the tie unmarshals the arguments, calls the matching target method and returns an empty
 * reply. setTarget must be called before any request arrives, and deactivate disconnects the tie
 * and drops the target.
 */
package com.melmera.ddc.sync.websphere;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _WASSyncMessenger_Tie extends ObjectImpl implements Tie {

	private WASSyncMessenger target = null;
	private final static String[] _type_ids = { "RMI:com.melmera.ddc.sync.websphere.WASPointToPointInterface:0000000000000000" };

	public void setTarget(Remote target) {
		this.target = (WASSyncMessenger) target;
	}

	public Remote getTarget() {
		return target;
	}

	public org.omg.CORBA.Object thisObject() {
		return this;
	}

	public void deactivate() {
		_orb().disconnect(this);
		_set_delegate(null);
		target = null;
	}

	public ORB orb() {
		return _orb();
	}

	public void orb(ORB orb) {
		orb.connect(this);
	}

	public String[] _ids() {
		return _type_ids;
	}

	public OutputStream _invoke(String method, InputStream _in, ResponseHandler reply) throws SystemException {
		try {
			org.omg.CORBA.portable.OutputStream _out = null;
			org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;

			// quick lookup of operation
			switch (method.length()) {

				// The operation name length picks a branch before the full equals check:
				// syncMessage has 11 characters, register 8, unregister 10.
				case 11: // syncMessage
					if (method.equals("syncMessage")) {
						// "[B" is the JVM class name of byte[].
						byte[] msg = (byte[]) in.read_value(com.melmera.ddc.sync.websphere._WASSyncMessenger_Tie.loadClass("[B"));

						target.syncMessage(msg);
						_out = reply.createReply();
						return (OutputStream) _out;

					}
					break;

				case 8: // register
					if (method.equals("register")) {
						String serverName = (String) in.read_value(com.melmera.ddc.sync.websphere._WASSyncMessenger_Tie.loadClass("java.lang.String"));

						// The incoming object reference is narrowed to the interface so the target
						// stores a callable stub for the registering server.
						WASPointToPointInterface remoteSyncMessenger = (WASPointToPointInterface) PortableRemoteObject.narrow(in.read_Object(),
								com.melmera.ddc.sync.websphere._WASSyncMessenger_Tie.loadClass("com.melmera.ddc.sync.websphere.WASPointToPointInterface"));

						target.register(serverName, remoteSyncMessenger);
						_out = reply.createReply();
						return (OutputStream) _out;

					}
					break;

				case 10: // unregister
					if (method.equals("unregister")) {
						String serverName = (String) in.read_value(com.melmera.ddc.sync.websphere._WASSyncMessenger_Tie.loadClass("java.lang.String"));

						target.unregister(serverName);
						_out = reply.createReply();
						return (OutputStream) _out;

					}
					break;
			}
			// Any name not matched above, including one of a matching length but different text,
			// ends here as BAD_OPERATION.
			throw new BAD_OPERATION();
		} catch (SystemException ex) {
			throw ex;
		} catch (Throwable ex) {
			// Other failures from the target are wrapped in UnknownException so the ORB can send
			// them back to the caller.
			throw new UnknownException(ex);
		}
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error, which the catch of Throwable in _invoke then wraps
			// in UnknownException.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

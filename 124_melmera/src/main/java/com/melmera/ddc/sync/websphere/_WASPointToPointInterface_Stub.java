/*
 * Client-side proxy that carries the three WASPointToPointInterface calls to a remote
 * WASSyncMessenger over RMI-IIOP. Each method first asks Util.isLocal whether the target servant
 * lives in this ORB; if so it calls the servant directly, otherwise it marshals the arguments into
 * a CORBA request. Both paths turn failures into RemoteException or its subclasses, so callers
 * only handle the interface's declared exception.
 */
package com.melmera.ddc.sync.websphere;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _WASPointToPointInterface_Stub extends Stub implements WASPointToPointInterface {
	/**
	 * Repository id returned by _ids; it equals the id listed by _WASSyncMessenger_Tie, which ties
	 * this stub and the server-side dispatcher to the same interface.
	 */
	private final static String[] _type_ids = {"RMI:com.melmera.ddc.sync.websphere.WASPointToPointInterface:0000000000000000"};

	public String[] _ids() {
		return _type_ids;
	}

	public void register(String serverName, WASPointToPointInterface remoteSyncMessenger) throws RemoteException {
		if (Util.isLocal(this)) {
			// A null ServantObject means direct local dispatch is not possible now, so the whole
			// call is repeated, which re-checks Util.isLocal and may take the remote path.
			ServantObject so = _servant_preinvoke("register", com.melmera.ddc.sync.websphere.WASPointToPointInterface.class);
			if (so == null) {
				register(serverName, remoteSyncMessenger);
				return;
			}
			try {
				// The servant receives a copy of the messenger reference, and any exception is
				// copied too, so a local call behaves like a remote one.
				WASPointToPointInterface _localremoteSyncMessenger = (WASPointToPointInterface) Util.copyObject(remoteSyncMessenger, _orb());
				((WASPointToPointInterface) so.servant).register(serverName, _localremoteSyncMessenger);
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
			return;
		}
		try {
			for (;;) {
				InputStream _input = null;
				try {

					// The true flag asks for a reply, so _invoke waits for the remote register to
					// finish before returning.
					OutputStream _output = (OutputStream) this._request("register", true);
					((org.omg.CORBA_2_3.portable.OutputStream) _output).write_value(serverName, String.class);
					Util.writeRemoteObject(_output, remoteSyncMessenger);
					this._invoke(_output);
					return;
				} catch (ApplicationException _ex) {
					// Only RemoteException is declared, so any application exception from the
					// remote side is reported as UnexpectedException carrying its repository id.
					_input = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

					String _id = _input.read_string();
					throw new UnexpectedException(_id);
				} catch (RemarshalException _ex) {
					// RemarshalException asks for the request to be sent again; the recursive call
					// builds a fresh request.
					register(serverName, remoteSyncMessenger);
					return;
				} finally {
					this._releaseReply(_input);
				}
			}
		} catch (SystemException ex) {
			// CORBA system exceptions are translated into the matching RemoteException subtype.
			throw Util.mapSystemException(ex);
		}
	}

	public void syncMessage(byte[] msg) throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("syncMessage", com.melmera.ddc.sync.websphere.WASPointToPointInterface.class);
			if (so == null) {
				syncMessage(msg);
				return;
			}
			try {
				// The byte array is copied so the servant cannot alter the caller's buffer,
				// matching pass-by-value remote semantics.
				byte[] _localmsg = (byte[]) Util.copyObject(msg, _orb());
				((WASPointToPointInterface) so.servant).syncMessage(_localmsg);
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
			return;
		}
		try {
			for (;;) {
				InputStream _input = null;
				try {

					OutputStream _output = (OutputStream) this._request("syncMessage", true);
					((org.omg.CORBA_2_3.portable.OutputStream) _output).write_value((Serializable) msg, byte[].class);

					this._invoke(_output);
					return;
				} catch (ApplicationException _ex) {
					_input = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

					String _id = _input.read_string();
					throw new UnexpectedException(_id);
				} catch (RemarshalException _ex) {
					syncMessage(msg);
					return;
				} finally {
					this._releaseReply(_input);
				}
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	public void unregister(String serverName) throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("unregister", com.melmera.ddc.sync.websphere.WASPointToPointInterface.class);
			if (so == null) {
				unregister(serverName);
				return;
			}
			// Only a String is passed here, so the local path calls the servant without copying
			// the argument.
			try {
				((WASPointToPointInterface) so.servant).unregister(serverName);
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
			return;
		}
		try {
			for (;;) {
				InputStream _input = null;
				try {

					OutputStream _output = (OutputStream) this._request("unregister", true);
					((org.omg.CORBA_2_3.portable.OutputStream) _output).write_value(serverName, String.class);

					this._invoke(_output);
					return;
				} catch (ApplicationException _ex) {
					_input = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

					String _id = _input.read_string();
					throw new UnexpectedException(_id);
				} catch (RemarshalException _ex) {
					unregister(serverName);
					return;
				} finally {
					this._releaseReply(_input);
				}
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

}

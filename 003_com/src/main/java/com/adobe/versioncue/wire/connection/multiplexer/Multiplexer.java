/*
 * Runs one multiplexed session over an HTTP request/response pair: connect swaps channel ids with
 * the client, starts a ReaderThread, and blocks the servlet thread until disconnect releases it.
 * Channels live in a 256-slot array indexed by unsigned local id, with slot zero held by the
 * control channel. receiveFrame routes frames by channel id, and a data frame with control value 1
 * also starts a request executor on its channel. All writes go through the synchronized sendFrame,
 * whose counter lets the keep-alive trigger skip ticks on which other frames were sent.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.utils.LocalMode;
import com.adobe.versioncue.model.utils.RemoteAddress;
import com.adobe.versioncue.wire.connection.ConnectionPlugin;
import com.adobe.versioncue.wire.connection.IRequestExecutor;
import com.adobe.versioncue.wire.connection.IRequestExecutorFactory;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.DataFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.Frame;
import com.adobe.versioncue.wire.event.EventCommunicationFactory;
import com.adobe.versioncue.wire.event.IEvent;
import com.adobe.versioncue.wire.event.IEventCommSender;
import com.adobe.versioncue.wire.event.IEventCommunication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Multiplexes several logical channels over a single HTTP request/response
 * pair.
 * 
 * 
 */
public class Multiplexer {

	private Locale locale;

	private IUser user;

	private ReaderThread reader;

	private OutputStream outStream;

	private ControlMultiplexerChannel ctrlChannel;

	/**
	 * Starts with zero permits, so connect blocks on it until disconnect releases one.
	 */
	private final Semaphore holdTheLine;

	private MultiplexerChannel[] channels;

	private boolean connected = false;

	/**
	 * Set when the peer requests a disconnect; makes connectionBroken skip its own teardown.
	 */
	private boolean disconnecting = false;

	/**
	 * Starts with one permit; disconnectAcknowledge releases another.
	 */
	private Semaphore disconnectingSemaphore;

	private String remoteAddress;
	
	/**
	 * Frames sent since the last keep-alive tick; triggerKeepAlive resets it to zero.
	 */
	private int keepAliveTimeStamp;
	
	private IEventCommunication eventCommunication;
	
	private static int multiplexerIdCounter = 0;
	
	private final int multiplexerId;

	/**
	 * Request headers copied by ConnectionFactoryImpl; read to pick the request executor.
	 */
	private Map<String, String> additionalParameter;

	/**
	 * CTOR
	 */
	public Multiplexer(Map<String,String> additionalParameter) {
		this.additionalParameter = additionalParameter;
		multiplexerId = getMultiplexerId();
		
		holdTheLine = new Semaphore(0, false);
		// One slot per possible one-byte channel id.
		channels = new MultiplexerChannel[256];
		disconnectingSemaphore = new Semaphore(1, false);
	}

	public void connect(HttpServletRequest request, HttpServletResponse response) throws ConnectionException {

		try {
			this.user = Context.currentContext().getUser();
			this.locale = Context.currentContext().getLocale();
			this.remoteAddress = RemoteAddress.getRemoteAddress();
			final boolean isLocalMode = LocalMode.isLocal(); 

			// ctrlChannel must have channel id = 0
			this.ctrlChannel = new ControlMultiplexerChannel(this);
			// The array is still empty here, so this returns 0.
			byte channelId = generateNewChannelId(this.ctrlChannel);

			this.outStream = response.getOutputStream();

			// Send SERVER channel id to CLIENT
			outStream.write(channelId);
			outStream.flush();

			// read CLIENT channel id
			InputStream inStream = request.getInputStream();
			// A stream already at its end returns -1, which the cast turns into the byte 0xFF.
			byte remoteChannelId = (byte) inStream.read();
			this.ctrlChannel.setRemoteChannelId(remoteChannelId);

			this.reader = new ReaderThread(this, inStream, this.user, this.locale, this.remoteAddress);
			this.reader.start();

			// Set only after the reader runs; createChannel refuses to work before this.
			this.connected = true;
			
			// Events go out on the control channel, tagged with this multiplexer's id.
			this.eventCommunication = EventCommunicationFactory.getEventCommunication(new IEventCommSender() {
				
				public void send(IEvent event) {
					Multiplexer.this.ctrlChannel.sendEventFrame(event);
				}
				
				public boolean isLocalCommunication() {
					return isLocalMode;
				}

				public int getCommunicationSenderId() {
					return multiplexerId;
				}
			});

			// block until the multiplexer is disconnected
			try {
				// An interrupt ends the wait just as a release does.
				this.holdTheLine.acquire();
			} catch (InterruptedException interruptedException) {
				// ignored
			}

			this.connected = false;
		} catch (IOException e) {
			throw new ConnectionException(-4, e.getMessage());
		} finally {
			// Streams are closed only if the response stream was obtained; close errors are
			// ignored.
			if (outStream != null) {
				try {
					request.getInputStream().close();

					outStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public boolean isConnected() {
		return this.connected;
	}

	public synchronized void sendFrame(Frame frame) throws ConnectionException {
		// Marks the line as used, so the next keep-alive tick sends nothing.
		this.keepAliveTimeStamp++;
		frame.write(this.outStream);

		try {
			this.outStream.flush();
		} catch (IOException e) {
			throw new ConnectionException(-5, e.getMessage());
		}
	}

	public void receiveFrame(Frame frame) throws ConnectionException {

		// Masking maps a negative byte to 0..255, e.g. -1 to 255.
		MultiplexerChannel channel = this.channels[0xFF & frame.getChannelId()];

		if (channel != null) {
			// a data frame with ctrl 1 opens a new job on this channel
			if (frame.getFrameType() == 0) {
				// A type 0 frame is a data frame; its control value is read unsigned. The executor
				// is started before the frame itself reaches the channel.
				int ctrl = 0xFF & ((DataFrame) frame).getCtrl();
				if (ctrl == 1) {
					ProgressMonitorHandler monitorHandler = new ProgressMonitorHandler(channel);
					channel.setProgressMonitorHandler(monitorHandler);
					MultiplexerConnection connection = new MultiplexerConnection(this, channel, monitorHandler, this.multiplexerId);
					execute(connection);
				}
			}

			channel.receiveFrame(frame);
		} else {
			// Frames for unknown ids are only logged at debug level.
			ConnectionPlugin.getInstance().getLog().debug(this, "-6 - channel not found " + "(" + frame.getChannelId() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private void execute(MultiplexerConnection connection) throws ConnectionException {
		// get RequestExecutor
		IRequestExecutor executor = ConnectionPlugin.getInstance().getRequestExecutor(getAdditionalConnectionParameter(IRequestExecutorFactory.REQUEST_KEY));
		// execute
		executor.execute(connection);
	}
	
	public IEventCommunication getEventCommunication() {
		return this.eventCommunication;
	}

	public synchronized MultiplexerChannel createChannel() throws ConnectionException {

		if (!this.connected) {
			throw new ConnectionException(-4, "not connected"); //$NON-NLS-1$
		}

		byte channelId = 0;
		try {
			MultiplexerChannel channel = new MultiplexerChannel(this);
			channelId = generateNewChannelId(channel);

			this.ctrlChannel.createChannel(channelId);
			// Returns once createChannelAcknowledge has signalled the peer's id.
			channel.waitForChannelCreated();
			return channel;
		} catch (IOException e) {
			// Frees the reserved slot so the id can be reused.
			this.channels[0xFF & channelId] = null;
			throw new ConnectionException(-5, e.getMessage());
		}
	}

	public synchronized MultiplexerChannel createChannelCalled(byte remoteChannelId) throws ConnectionException {

		MultiplexerChannel channel = new MultiplexerChannel(this);
		// The peer's id is set before the slot is taken, since the caller replies with both ids
		// right away.
		channel.setRemoteChannelId(remoteChannelId);
		generateNewChannelId(channel);
		return channel;
	}

	public void createChannelAcknowledge(byte channelId, byte remoteChannelId) throws ConnectionException {
		MultiplexerChannel channel = this.channels[0xFF & channelId];
		if (channel != null) {
			channel.signalChannelCreated(remoteChannelId);
			return;
		}
		throw new ConnectionException(-6, "Channel not found " + "(" + channelId + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void closeChannel(MultiplexerChannel channel) {
		if (channel.isClosed())
			return;
		try {
			// Close frame first, then the local close; each step's errors are swallowed so the
			// second step still runs.
			this.ctrlChannel.closeChannel(channel.getRemoteChannelId(), channel.getChannelId());
		} catch (Exception ign) {//$JL-EXC$
		}
		try {
			channel.close();
		} catch (Exception ign) {
		}
	}

	public void closeChannelCalled(byte channelId, byte remoteChannelId) throws ConnectionException {
		MultiplexerChannel channel = this.channels[0xFF & channelId];
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException ign) {
			}
		}
	}

	protected void internalCloseChannel(MultiplexerChannel channel) {
		// Frees the slot for reuse by generateNewChannelId.
		this.channels[0xFF & channel.getChannelId()] = null;
	}

	private void closeChannels() {
		for (int i = 0; i < this.channels.length; i++) {
			MultiplexerChannel channel = this.channels[i];
			// The control channel is skipped so it stays usable for the disconnect frames.
			if ((channel != null) && (this.ctrlChannel != channel)) {
				try {
					closeChannel(channel);
				} catch (Exception ign) {
				}
			}
		}
	}

	public void disconnectPreCalled() {
		this.disconnecting = true;
	}

	public void disconnectCalled() {
		disconnect();
	}

	public void disconnect() {
		// Order: close data channels, stop the reader, release the thread blocked in connect, then
		// close event communication.
		closeChannels();
		this.reader.stop();
		this.holdTheLine.release();
		if (this.eventCommunication!=null) {
			this.eventCommunication.close();
		}
	}

	public void disconnectAcknowledge() {
		this.disconnectingSemaphore.release();
	}

	public void connectionBroken(IOException e) {
		// When the peer asked to disconnect, disconnectCalled already runs the teardown.
		if (!this.disconnecting) {
			disconnect();
		}
	}

	public void triggerKeepAlive() {
		// Example: a tick with the counter at 3 sends nothing and resets it to 0; the next tick
		// finds 0 and sends a keep-alive, which raises it to 1 before it is reset again.
		if ((this.keepAliveTimeStamp == 0) && (this.connected) && (this.ctrlChannel!=null)) {
			try {
				this.ctrlChannel.triggerKeepAlive();
			} catch (IOException e) {
				// ignore exceptions
			}
		}
		this.keepAliveTimeStamp = 0;
	}

	public IUser getUser() {
		return this.user;
	}

	public Locale getLocale() {
		return this.locale;
	}

	public String getRemoteAddress() {
		return this.remoteAddress;
	}

	/**
	 * @param key
	 * @return additional request parameter
	 */
	public String getAdditionalConnectionParameter(String key) {
		return additionalParameter.get(key);
	}
	
	private synchronized byte generateNewChannelId(final MultiplexerChannel channel) throws ConnectionException {
		// Lowest free slot wins, e.g. slots 0 to 2 taken gives 3; with all 256 taken the index
		// passes 255 and -2 is thrown.
		int channelId = 0;
		while (this.channels[channelId] != null) {
			channelId++;
			if (channelId > 255) {
				throw new ConnectionException(-2, "Out of channels"); //$NON-NLS-1$
			}
		}

		channel.setChannelId((byte) channelId);
		this.channels[channelId] = channel;
		return (byte) channelId;
	}

	/**
	 * Retrieves the next multiplexerId.
	 * @return int*/
	private static synchronized int getMultiplexerId() {
		// Post-increment, so the first multiplexer gets 0.
		return multiplexerIdCounter++;
	}
}

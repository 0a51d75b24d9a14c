/*
 * Handles channel zero, the control channel of a Multiplexer: it sends frames that open and close
 * channels, request a disconnect and keep the line alive, and dispatches incoming control frames
 * by numeric type to the multiplexer's handshake methods. Opening is a two-step exchange: a peer's
 * open frame makes this side allocate a channel and answer with an opened frame carrying both ids,
 * while an incoming opened frame completes a channel this side asked for. A disconnect request is
 * answered by marking the multiplexer as disconnecting, confirming, and then tearing down.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ChannelCloseFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ChannelOpenFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ChannelOpenedFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ErrorFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.EventFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.Frame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.KeepAliveFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.MuxDisconnectFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.MuxDisconnectedFrame;

/*
 *
 *  CHANNEL zero is the control channel
 *    1       ChannelOpenFrame
 *    2       ChannelOpenedFrame  
 *    3       ChannelCloseFrame
 *    5       MuxDisconnectFrame
 *    6       MuxDisconnectedFrame
 *    7       ErrorFrame
 *    10      EventFrame
 *    
 *
 */

public class ControlMultiplexerChannel extends MultiplexerChannel {
	private final Multiplexer multiplexer;
	public ControlMultiplexerChannel(Multiplexer multiplexer) {
		super(multiplexer);
		this.multiplexer = multiplexer;
	}

	public void createChannel(byte channelId) throws ConnectionException {
		// Addressed to the peer's control channel and carrying the newly allocated local id; the
		// peer replies with a type 2 frame.
		multiplexer.sendFrame(new ChannelOpenFrame(getRemoteChannelId(),channelId));
	}

	public void closeChannel(byte remoteChannelId, byte channelId) throws ConnectionException {
		// Both ids travel so the peer can find its own end of the channel.
		multiplexer.sendFrame(new ChannelCloseFrame(getRemoteChannelId(),remoteChannelId, channelId));
	}

	public void disconnect() throws ConnectionException {
		
		multiplexer.sendFrame(new MuxDisconnectFrame(getRemoteChannelId()));
	}

	@Override
	public void receiveFrame(Frame frame) throws ConnectionException {
		switch (frame.getFrameType()) {
		case 1:
			byte remoteChannelId = ((ChannelOpenFrame)frame).getRemoteChannelId();
			// Takes the lowest free local slot; if all 256 are used this throws and no reply is
			// sent.
			MultiplexerChannel channel = multiplexer.createChannelCalled(remoteChannelId);
			// Tells the peer which local id now serves its channel.
			multiplexer.sendFrame(new ChannelOpenedFrame(getRemoteChannelId(), remoteChannelId,channel.getChannelId()));
			break;
		case 2:
			byte channelId = ((ChannelOpenedFrame)frame).getOpenChannelId();
			remoteChannelId = ((ChannelOpenedFrame)frame).getRemoteChannelId();
			
			// Wakes the thread waiting in Multiplexer.createChannel for this channel.
			multiplexer.createChannelAcknowledge(channelId,remoteChannelId);
			break;
		case 3:
			channelId =((ChannelCloseFrame)frame).getCloseChannelId();
			remoteChannelId = ((ChannelCloseFrame)frame).getRemoteChannelId();
			// Peer-initiated close: only the local end is closed, no frame goes back.
			multiplexer.closeChannelCalled(channelId,remoteChannelId);
			break;
		case 5:
			// The flag is set before the reply so a later connectionBroken call does not run
			// disconnect a second time.
			multiplexer.disconnectPreCalled();
			multiplexer.sendFrame(new MuxDisconnectedFrame(getRemoteChannelId()));
			multiplexer.disconnectCalled();
			break;
		case 6:
			multiplexer.disconnectAcknowledge();
			break;
		case 7:
			// Error frames are only printed, not passed on.
			System.err.println("Receive ErrorFrame : code: " +  ((ErrorFrame)frame).getCode() + " Message: "+((ErrorFrame)frame).getMessage());
			break ;
		case 10:
			receiveEventFrame((EventFrame)frame);
			break;
		default:
			// other frames, e.g. keep-alive, need no handling here
			break;
			
		}
	}
	
	public void triggerKeepAlive() throws ConnectionException {
		// Sent to the peer's control channel; Multiplexer calls it only when no other frame went
		// out since the previous tick.
		multiplexer.sendFrame(new KeepAliveFrame(getRemoteChannelId()));
	}
	
}

/*
 * Holds the address and encryption settings for a room, owns the command center and at most one
 * JRoomConnection. It drives that connection's OnTimer from a one-second, self-rescheduling
 * Handler tick started in the constructor. Start creates, initialises and runs the connection.
 * When the connection's worker ends, the session stops itself and notifies its stop callback. Stop
 * sets the stop flag, which ends the tick, and stops the connection.
 */
package com.vv51.vvlive.roomproto;

import android.os.Handler;
import android.os.Message;

public class JRoomSession {
    private RoomCommandCenter _command_center;
    private String _ip;
    private int _port;
    private int _encrypt_method;
    private String _encrypt_key;
    private String _version;
    private boolean _bStop = false;
    private JRoomConnection _connection;
    private boolean _isanchor = false;

    public JRoomSession(String version, String ip, int port, int encrypt_method, String encrypt_key)
    {
        _ip = ip;
        _port = port;
        _encrypt_method = encrypt_method;
        _encrypt_key = encrypt_key;
        _version = version;
        _command_center = new RoomCommandCenter(this);
        StartTimer();
    }

    /**
     * Used only to schedule the tick; handleMessage ignores any message.
     */
    private Handler _handler = new Handler()
    {
     	public void handleMessage(Message msg)
    	{
    		
    	}
    };
    
    // Ticks once per second until the session is stopped
    private void StartTimer()
    {
     	// Each tick schedules the next one only while _bStop is false. As _bStop is never reset,
     	// the tick does not resume once Stop has run.
     	if (!_bStop)
    	{
    		_handler.postDelayed(new Runnable()
    		{
    			public void run()
    			{
    				OnTimer();
    				StartTimer();
    			}
    		}, 1000);
    	}
    }
    private void OnTimer()
    {
     	if (_connection != null)
     		_connection.OnTimer();
    }
    
    
    public boolean isanchor()
	{
		return _isanchor;
	}

	public void set_isanchor(boolean _isanchor)
	{
		this._isanchor = _isanchor;
	}

	public interface StopCallBack
	{
		void OnStop();

		void onProtobufError(int commandId);
	}
    
	private StopCallBack stopCallBack;
    public void setStopCallBack(StopCallBack stopCallBack)
    {
    	this.stopCallBack = stopCallBack;
    }
    
    public boolean Start()
    {
    	// Calling Start while a connection exists does nothing and reports success.
    	if (_connection != null)
    		return true;
    	JRoomConnection connection = new JRoomConnection(this,_ip, _port, _encrypt_method, _encrypt_key);
    	// A connection whose Init fails is discarded without being stored.
    	if (!connection.Init())
    		return false;
    	_connection=connection;
    	_connection.Run(new JRoomConnection.StopCallBack()
    	{
			@Override
			public void OnStop()
			{
				// The session stops itself before notifying, so the callback sees a session with
				// no connection.
				Stop();
				if (stopCallBack!=null)
					stopCallBack.OnStop();
			}
		});
    	return true;
    }
    
    public void Stop()
    {
    	_bStop = true;
    	if (_connection != null)
    	{
        	_connection.Stop();
        	_connection=null;
    	}
    }
    
    public boolean Send(int nCmd, byte[] data)
    {
        if(_connection == null)
        {
            return false;
        }
        // Returns false when there is no connection, for example before Start or after Stop.
        return _connection.Send(nCmd, data);
    }
    
    public boolean IsStopped()
    {
        return _bStop ;
    }
    
    public RoomCommandCenter GetCommandCenter()
    {
        return _command_center;
    }

	public void onProtobufError(int commandId) {
		if (stopCallBack != null)
			stopCallBack.onProtobufError(commandId);
	}
}

/*
 * Runs one room connection on a worker thread and passes decoded protobuf commands to the
 * session's command center. OnMessage stamps the time of the last data and counts handled
 * commands. The worker loop reads that count to decide whether to pause. OnTimer, driven by the
 * session's one-second tick, reads the timestamp to stop a silent connection and sends heartbeats.
 * When the loop ends, the stop callback is posted to the handler's thread.
 */
package com.vv51.vvlive.roomproto;

import android.os.Handler;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public class JRoomConnection extends RoomConnection {
	private volatile int num = 0;
	private volatile long time = -1;
    public JRoomConnection(JRoomSession session, String addr, int serriver_id, int encrypt_method, String encrypt_key)
    {
        super(addr, serriver_id, encrypt_method, encrypt_key);
    	_session = session;
    }
    
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this connection, so
     * the stop callback runs there and not on the worker.
     */
    private Handler _handler = new Handler();
	@Override
	public boolean OnMessage(int nCmd, byte[] bBody) 
	{ 
		time = System.currentTimeMillis();
    	// Unknown command ids are ignored, and parse failures are reported to the session by
    	// command id.
    	GeneratedMessageLite cmd = RoomCommandCenter.GenerateMessage(nCmd, bBody,  
                new RoomCommandCenter.GenerateMessageCallBack() {  
                     
                    @Override  
                    public void OnUnKnowCmd(int commandId) {  
                    }  
                      
                    @Override  
                    public void OnParseException(int commandId, InvalidProtocolBufferException e) {  
                    	_session.onProtobufError(commandId);
                    }  
                }); 
    	if (cmd != null)
    	{
    		// Counts commands since the worker last reset num; the loop uses it to skip its pause
    		// when traffic is heavy.
    		num++;
    		_session.GetCommandCenter().OnMessage(nCmd, cmd);
    	}
        return true;
	}

	public interface StopCallBack
	{
		void OnStop();
	}

	public void clearHandler() {
	}

	private Thread _thread;
    public void Run(final StopCallBack callBack)
    {
    	StartRun();
    	_thread = new Thread()
    	{
    	
    		@Override
			public void run() 
    		{
    			time = System.currentTimeMillis();
    			while(JRoomConnection.super.Run())
    			{
    				// Fewer than 5 commands since the last pass means a 300 ms pause before the
    				// next pass; with 5 or more the loop continues at once.
    				if (num < 5)
					{
						try {
							sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
    				num = 0;
    			}
    			_handler.post(new Runnable() {
					@Override
					public void run() {
						_thread=null;
						callBack.OnStop();
					}
				});
			}
    	};
    	_thread.start();
    }
    
    @Override
	public void Stop() {
		super.Stop();
		try
		{
			if (_thread != null)
			{
				// Blocks until the worker thread exits before dropping the reference.
				_thread.join();
				_thread = null;
			}
			clearHandler();
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
	}
    
    private JRoomSession _session;
    int ticket_count = 0;
    public void OnTimer()
    {
    	if (time != -1)
    	{
    		// Stops once more than 30000 ms have passed since the last message or loop start. Time
    		// is then set to -1, so this check stays off afterwards.
    		if (System.currentTimeMillis()-time > 30000)//half a minute without data
    		{
    			Stop();
				time = -1;
    		}
    	}
		if (_session.isanchor())//anchor sends a heartbeat on every tick
		{
			MessageClientMessages.ClientHeartBeatReq cmd = MessageClientMessages.ClientHeartBeatReq.newBuilder().build();
    		_session.GetCommandCenter().Send(cmd);
		}
		else
		{
			// Incremented before the test, so a non-anchor sends on every 11th tick: counts 1 to
			// 10 pass, and 11 sends and resets to 0.
			ticket_count++;
			if (ticket_count>10)
			{
				ticket_count=0;
	    		MessageClientMessages.ClientHeartBeatReq cmd = MessageClientMessages.ClientHeartBeatReq.newBuilder().build();
	    		_session.GetCommandCenter().Send(cmd);
			}
		}
    	
    }
}

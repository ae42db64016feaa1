/*
 * Owns the queue of unsent messages and the current JIMConnection for one account. Callers queue
 * messages through the Async push methods, which post to a Handler. A one-second self-rescheduling
 * timer ticks the connection, expires queued messages and reconnects when the network is up.
 * Connections are obtained from the shared server manager, log in with the request from
 * IMSessionCallBack, and drain the queue through PopMessage. Stop is final: it stops the
 * connection, fails queued messages with MECode_Session_Close and ends the timer.
 */
package com.vv51.vvlive.improto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;

public class JIMSession extends IMSession
{
  /**
   * Error codes that this package passes to IMMessageBase.OnError.
   */
  public static final int MECode_TimeOut = 2;
  public static final int MECode_Error = 3;
  public static final int MECode_Connect = 4;
  public static final int MECode_Connect_Sended = 5;
  public static final int MECode_Session_Close = 6;
  /**
   * Static, so every session shares one server manager.
   */
  private static IMServersManager _server_manager = new IMServersManager();
  /**
   * Null while no connection runs. It is set only after Init succeeds, and cleared by Stop or by
   * the connection's stop callback.
   */
  private volatile JIMConnection _connection;
  private Handler _handler = new Handler()
  {
    public void handleMessage(Message msg) {}
  };
  private IMSessionCallBack _session_call_back;
  private boolean _bStop = false;
  /**
   * Unsent messages, guarded by this object's lock.
   */
  private LinkedList<IMMessageBase> _message_list = new LinkedList<IMMessageBase>();
  private IMCommandCenter _command_center = new IMCommandCenter(this);
  private Context _context;
  private BroadcastReceiver _net_receiver = new BroadcastReceiver()
  {
    public void onReceive(Context context, Intent intent)
    {
      // On a connectivity broadcast, a reconnect is tried only when an active network reports
      // itself available.
      if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
      {
        ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if ((info != null) && (info.isAvailable())) {
          JIMSession.this.CheckConnection();
        }
      }
    }
  };
  
  public JIMSession(Context context, String accountId, IMSessionCallBack call_back)
  {
    super(accountId);
    
    this._context = context;
    this._session_call_back = call_back;
    
    // Connecting and the timer start immediately, so the callback must already be able to supply a
    // login request.
    CreateConnection();
    
    StartTimer();
  }
  
  public IMCommandCenter GetCommandCenter()
  {
    return this._command_center;
  }
  
  public synchronized void ClearMessageOnStop()
  {
    for (final IMMessageBase message : this._message_list) {
      this._handler.post(new Runnable()
      {
        public void run()
        {
          message.OnError(6);
        }
      });
    }
    this._message_list.clear();
  }
  
  /**
   * The stop flag is set first so the timer, reconnect checks and connection callbacks see it
   * before the connection thread is joined.
   */
  public void Stop()
  {
    this._bStop = true;
    if (this._connection != null)
    {
      this._connection.Stop();
      this._connection = null;
    }
    ClearMessageOnStop();
  }
  
  public boolean IsStopped()
  {
    return this._bStop;
  }
  
  public boolean OnLogin(MessageLogin.LoginByTokenRsp message)
  {
    // A rejected login stops the whole session, not just the connection.
    if (this._session_call_back.OnLogin(message)) {
      return true;
    }
    Stop();
    return false;
  }
  
  private void StartTimer()
  {
    // Reschedules itself every 1000 ms until _bStop is set.
    if (!this._bStop) {
      this._handler.postDelayed(new Runnable()
      {
        public void run()
        {
          JIMSession.this.OnTimer();
          JIMSession.this.StartTimer();
        }
      }, 1000L);
    }
  }
  
  private void OnTimer()
  {
    if (this._connection != null) {
      this._connection.OnTimer();
    }
    CheckMessage();
    CheckConnection();
  }
  
  private void CheckConnection()
  {
    if ((!this._bStop) && (isNetworkConnected())) {
      CreateConnection();
    }
  }
  
  private void CreateConnection()
  {
    // The null check is repeated inside the callback in case a connection appeared while the
    // server was fetched. A connection that fails Init is discarded and retried on a later tick.
    if (this._connection != null) {
      return;
    }
    _server_manager.GetServer(new IMServersManager.GetServerCallBack()
    {
      public void Server(MessageServerList.Imserver imserver)
      {
        if (JIMSession.this._connection != null) {
          return;
        }
        if (imserver == null) {
          return;
        }
        JIMConnection new_connection = new JIMConnection(JIMSession.this, imserver, JIMSession.this._session_call_back.GetLoginReq());
        if (new_connection.Init())
        {
          JIMSession.this._connection = new_connection;
          JIMSession.this._connection.Run(new JIMConnection.StopCallBack()
          {
            public void OnStop()
            {
              JIMSession.this._connection = null;
            }
          });
        }
      }
    });
  }
  
  /**
   * Queued messages get MECode_TimeOut once send time plus timeout is below the ticket, with no
   * extra grace. For example, a message with send time 1000 and timeout 10000 expires once the
   * ticket passes 11000.
   */
  public synchronized void CheckMessage()
  {
    if (this._message_list.size() == 0) {
      return;
    }
    LinkedList<IMMessageBase> new_message_list = new LinkedList<IMMessageBase>();
    long ticket = GetTicketCount();
    for (final IMMessageBase message : this._message_list) {
      if (message.GetTimeOut() + message.GetSendTime() < ticket)
      {
        this._handler.post(new Runnable()
        {
          public void run()
          {
            message.OnError(2);
          }
        });
      }
      else
      {
        new_message_list.add(message);
      }
    }
    this._message_list = new_message_list;
  }
  
  /**
   * Returns null when the queue is empty.
   */
  public synchronized IMMessageBase PopMessage()
  {
    if (this._message_list.size() == 0) {
      return null;
    }
    IMMessageBase message = (IMMessageBase)this._message_list.getFirst();
    this._message_list.pop();
    return message;
  }
  
  /**
   * Wakes a running connection to send, or tries to create one.
   */
  private synchronized void PushMessage(IMMessageBase message)
  {
    this._message_list.addLast(message);
    if (this._connection != null) {
      this._connection.Awake();
    } else {
      CheckConnection();
    }
  }
  
  public void PushMessageAsync(final IMMessageBase message)
  {
    // Posting moves the queue change and wake-up onto the handler thread.
    this._handler.post(new Runnable()
    {
      public void run()
      {
        JIMSession.this.PushMessage(message);
      }
    });
  }
  
  private synchronized void PushMessageFront(IMMessageBase message)
  {
    // Lets the message jump ahead of everything already queued.
    this._message_list.addFirst(message);
    if (this._connection != null) {
      this._connection.Awake();
    } else {
      CheckConnection();
    }
  }
  
  public void PushMessageFrontAsync(final IMMessageBase message)
  {
    this._handler.post(new Runnable()
    {
      public void run()
      {
        JIMSession.this.PushMessageFront(message);
      }
    });
  }
  
  private boolean isNetworkConnected()
  {
    ConnectivityManager mConnectivityManager = (ConnectivityManager)this._context.getSystemService("connectivity");
    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
    if (mNetworkInfo != null) {
      // Treats a connecting network as connected.
      return mNetworkInfo.isConnectedOrConnecting();
    }
    return false;
  }
  
  public void onProtobufError(int cmd)
  {
    this._session_call_back.onProtobufError(cmd);
  }
  
  public static abstract interface IMSessionCallBack
  {
    public abstract boolean OnLogin(MessageLogin.LoginByTokenRsp paramLoginByTokenRsp);
    
    public abstract MessageLogin.LoginByTokenReq GetLoginReq();
    
    public abstract void onProtobufError(int paramInt);
  }
}

/*
 * Runs one server connection for a JIMSession. A background thread loops on the inherited Run,
 * while HasMessageToSend, OnWrite and OnMessage stage, send and match packets. The login request
 * is staged first. Once its reply is accepted the state becomes LOGIN, and messages are pulled one
 * at a time from the session queue, with heartbeats injected by OnTimer. Sent messages wait in a
 * confirm list until a reply with the same sequence number arrives, they time out, or the thread
 * exits. Every message callback is posted to a Handler rather than run inline.
 */
package com.vv51.vvlive.improto;

import android.os.Handler;
import android.os.Message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class JIMConnection extends IMConnection
{
  /**
   * Created without a looper argument, so it binds to the constructing thread's looper. All
   * message callbacks and the stop callback run there.
   */
  private Handler _handler = new Handler()
  {
    public void handleMessage(Message msg) {}
  };
  private JIMSession _session;
  /**
   * NONE until the login packet is fully sent, then WAIT until the login reply. LOGIN covers
   * normal traffic, and STOP is set once stopping or once the loop has exited.
   */
  private LoginState _login_state = LoginState.NONE;
  private boolean _need_send_heart_beat = false;
  /**
   * Counts OnTimer ticks while logged in. A heartbeat becomes due once the count exceeds
   * _heart_beat_config, which the constructor takes from the server's live interval.
   */
  private int _heart_beat_count = 0;
  private int _heart_beat_config = 30;
  /**
   * Extra grace added to each awaited message's own timeout before OnTimer fails it.
   */
  private int _time_out_interval = 5000;
  /**
   * Holds messages that are fully sent and waiting for a reply. It is guarded by this object's
   * lock, and OnTimer replaces it wholesale.
   */
  private List<IMMessageBase> _waite_confirm_list = new ArrayList<IMMessageBase>();
  /**
   * The single packet currently being sent, which may take several OnWrite calls to finish.
   */
  private WaitSendMessage _wait_send_message;
  private Thread _thread;
  
  public JIMConnection(JIMSession session, MessageServerList.Imserver imserver, MessageLogin.LoginByTokenReq login_req)
  {
    super(imserver.getIp(), imserver.getPort(), imserver.getMethod(), imserver.getKey());
    this._heart_beat_config = imserver.getLiveinterval();
    this._session = session;
    MakeLogin(login_req);
  }
  
  /**
   * Stages the login request as command 1. A login error stops the connection. A reply moves the
   * state to LOGIN only if the session is still running and accepts it.
   */
  private void MakeLogin(MessageLogin.LoginByTokenReq login_req)
  {
    this._wait_send_message = MakeWaitSendMessage(new IMCommandCenter.IMNormalMessage_LoginByTokenReq(new IMCommandCenter.IMNormalMessage_LoginByTokenReq.call_back()
    {
      public void Error(int error_code)
      {
        JIMConnection.this.Stop();
      }
      
      public void OnRespense(MessageLogin.LoginByTokenRsp message)
      {
        if (!JIMConnection.this._session.IsStopped()) {
          if (JIMConnection.this._session.OnLogin(message)) {
            JIMConnection.this._login_state = JIMConnection.LoginState.LOGIN;
          }
        }
      }
    }, this._session, 1, login_req.toByteArray(), 10000, 1));
  }
  
  /**
   * Fails every pending message when the loop ends. Awaited messages get MECode_Session_Close if
   * the session stopped, otherwise MECode_Connect_Sended. A staged unsent packet gets
   * MECode_Session_Close or MECode_Connect. The confirm list is walked backwards, so its callbacks
   * are posted newest first.
   */
  private synchronized void OnExitRun()
  {
    ListIterator<IMMessageBase> iter = this._waite_confirm_list.listIterator(this._waite_confirm_list.size());
    while (iter.hasPrevious())
    {
      final IMMessageBase message = iter.previous();
      if (this._session.IsStopped()) {
        this._handler.post(new Runnable()
        {
          public void run()
          {
            message.OnError(6);
          }
        });
      } else {
        this._handler.post(new Runnable()
        {
          public void run()
          {
            message.OnError(5);
          }
        });
      }
    }
    this._waite_confirm_list.clear();
    if (this._wait_send_message != null)
    {
      final IMMessageBase message = this._wait_send_message.GetMessage();
      if (this._session.IsStopped()) {
        this._handler.post(new Runnable()
        {
          public void run()
          {
            message.OnError(6);
          }
        });
      } else {
        this._handler.post(new Runnable()
        {
          public void run()
          {
            message.OnError(4);
          }
        });
      }
      this._wait_send_message = null;
    }
  }
  
  /**
   * The thread calls super.Run until it returns false, then fails pending messages and marks STOP.
   * OnStop is posted only while the session is still running, so a connection stopped by
   * JIMSession.Stop never reports back.
   */
  public void Run(final StopCallBack callBack)
  {
    super.StartRun();
    this._thread = new Thread()
    {
      public void run()
      {
        while (JIMConnection.super.Run()) {}
        JIMConnection.this.OnExitRun();
        JIMConnection.this._login_state = JIMConnection.LoginState.STOP;
        if (!JIMConnection.this._session.IsStopped()) {
          JIMConnection.this._handler.post(new Runnable()
          {
            public void run()
            {
              JIMConnection.this._thread = null;
              callBack.OnStop();
            }
          });
        }
      }
    };
    this._thread.start();
  }
  
  /**
   * STOP is set first so HasMessageToSend and OnWrite go idle. The base loop is then stopped and
   * the thread joined, so this must not be called from the connection thread itself.
   */
  public void Stop()
  {
    this._login_state = LoginState.STOP;
    
    super.Stop();
    try
    {
      if (this._thread != null)
      {
        this._thread.join();
        this._thread = null;
      }
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Returns false only when a packet Send fails.
   */
  public boolean OnWrite()
  {
    switch (this._login_state)
    {
      case NONE: 
        // Only the login packet is sent before login. Once IsSendOver reports it complete, it
        // joins the confirm list and the state waits for the reply.
        if (!this._wait_send_message.GetPacket().Send(this)) {
          return false;
        }
        if (this._wait_send_message.GetPacket().IsSendOver())
        {
          PushWaitConfirmMessage(this._wait_send_message.GetMessage());
          
          this._wait_send_message = null;
          
          this._login_state = LoginState.WAIT;
        }
        break;
      case LOGIN: 
        // Loops until FillMessage stages nothing or a Send fails. A packet that is not yet fully
        // sent stays staged and is sent again on the next pass.
        for (;;)
        {
          FillMessage();
          if (this._wait_send_message == null) {
            break;
          }
          if (!this._wait_send_message.GetPacket().Send(this)) {
            return false;
          }
          if (this._wait_send_message.GetPacket().IsSendOver())
          {
            PushWaitConfirmMessage(this._wait_send_message.GetMessage());
            
            this._wait_send_message = null;
          }
        }
        break;
      case WAIT: 
      case STOP: 
        return true;
    }
    return true;
  }
  
  /**
   * In LOGIN this also pulls the next queued message into the send slot, so true means a packet is
   * staged.
   */
  public boolean HasMessageToSend()
  {
    switch (this._login_state)
    {
      case NONE: 
        return true;
      case LOGIN: 
        FillMessage();
        return this._wait_send_message != null;
      case WAIT: 
      case STOP: 
        return false;
    }
    return false;
  }
  
  /**
   * Commands above 10000 are server pushes and are forwarded only if they parsed. Lower commands
   * are replies, and an unparsed reply is still matched and delivered as null. For example, cmd
   * 10001 goes to OnNotify and cmd 1 goes to the reply path. Parse failures are reported to the
   * session, and the method always returns true.
   */
  public boolean OnMessage(final int cmd, final long seq_num, byte[] vBuff)
  {
    GeneratedMessageLite msg = IMCommandCenter.GenerateMessage(cmd, vBuff, new IMCommandCenter.GenerateMessageCallBack()
    {
      public void OnUnKnowCmd(int cmd) {}
      
      public void OnParseException(int cmd, InvalidProtocolBufferException e)
      {
        JIMConnection.this._session.onProtobufError(cmd);
      }
    });
    if (cmd > 10000)
    {
      if (msg != null) {
        OnNotify(cmd, msg);
      }
    }
    else {
      OnMessage(cmd, seq_num, msg);
    }
    return true;
  }
  
  /**
   * Posted so the command center handles the push on the handler thread. It is dropped if the
   * session stopped in the meantime.
   */
  private void OnNotify(final int cmd, final GeneratedMessageLite message)
  {
    this._handler.post(new Runnable()
    {
      public void run()
      {
        if (!JIMConnection.this._session.IsStopped()) {
          JIMConnection.this._session.GetCommandCenter().OnNotify(cmd, message);
        }
      }
    });
  }
  
  /**
   * Only the first waiting message with seq_num is resolved. A matching command receives the
   * reply; a mismatch gets MECode_Error. The entry is removed and the loop exits at once, so the
   * iterator is not advanced over a modified list.
   */
  private synchronized void OnMessage(final int cmd, long seq_num, final GeneratedMessageLite message)
  {
    Iterator<IMMessageBase> iter = this._waite_confirm_list.iterator();
    while (iter.hasNext())
    {
      final IMMessageBase wait_message = iter.next();
      if (wait_message.GetSequenceNum() == seq_num)
      {
        if (IMCommandCenter.MatchCommand(wait_message.GetCmd(), cmd)) {
          this._handler.post(new Runnable()
          {
            public void run()
            {
              wait_message.OnRespence(message);
            }
          });
        } else {
          this._handler.post(new Runnable()
          {
            public void run()
            {
              wait_message.OnError(3);
            }
          });
        }
        this._waite_confirm_list.remove(wait_message);
        break;
      }
    }
  }
  
  /**
   * Stages at most one packet, and only when the slot is empty. A pending heartbeat (command 3)
   * takes priority over the session queue. A heartbeat error stops the connection, and its reply
   * is ignored.
   */
  private void FillMessage()
  {
    if (this._wait_send_message == null) {
      if (this._need_send_heart_beat)
      {
        MessageHeartBeat.HeartBeatReq.Builder builder = MessageHeartBeat.HeartBeatReq.newBuilder();
        this._wait_send_message = MakeWaitSendMessage(new IMCommandCenter.IMNormalMessage_HeartBeatReq(new IMCommandCenter.IMNormalMessage_HeartBeatReq.call_back()
        {
          public void Error(int error_code)
          {
            JIMConnection.this.Stop();
          }
          
          public void OnRespense(MessageHeartBeat.HeartBeatRsp message) {}
        }, this._session, 3, builder.build().toByteArray(), 10000, 1));
        
        this._need_send_heart_beat = false;
      }
      else
      {
        IMMessageBase message = this._session.PopMessage();
        if (message != null) {
          this._wait_send_message = MakeWaitSendMessage(message);
        }
      }
    }
  }
  
  /**
   * Keeps a message's existing sequence number, or lets the native side assign one. The packet's
   * number is written back so replies can be matched. Ownership of the native packet is taken on
   * the Java side.
   */
  private WaitSendMessage MakeWaitSendMessage(IMMessageBase message)
  {
    IMPacket packet;
    if (message.HasSequenceNum()) {
      packet = this._session.MakePacket(this, message.GetCmd(), message.GetData(), message.GetSequenceNum());
    } else {
      packet = this._session.MakePacket(this, message.GetCmd(), message.GetData());
    }
    packet.swigTakeOwnership();
    message.SetSequenceNum(packet.SeqNum());
    return new WaitSendMessage(message, packet);
  }
  
  /**
   * Called once per session tick. For example, with _heart_beat_config 30 the count passes 30 on
   * the 31st tick in LOGIN, which flags a heartbeat, resets the count and wakes the loop.
   */
  public synchronized void OnTimer()
  {
    if (this._login_state == LoginState.LOGIN)
    {
      this._heart_beat_count += 1;
      if (this._heart_beat_count > this._heart_beat_config)
      {
        this._need_send_heart_beat = true;
        this._heart_beat_count = 0;
        Awake();
      }
    }
    if (this._waite_confirm_list.size() == 0) {
      return;
    }
    List<IMMessageBase> new_message_list = new ArrayList<IMMessageBase>();
    long ticket = JIMSession.GetTicketCount();
    for (final IMMessageBase message : this._waite_confirm_list) {
      // A message fails with MECode_TimeOut when send time plus its timeout plus 5000 is below the
      // ticket. For example, a message sent at 1000 with timeout 10000 expires once the ticket
      // passes 16000.
      if (message.GetSendTime() + message.GetTimeOut() + this._time_out_interval < ticket)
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
    // Swapping in the survivors avoids removing from the list while iterating it.
    this._waite_confirm_list = new_message_list;
  }
  
  private synchronized void PushWaitConfirmMessage(IMMessageBase message)
  {
    this._waite_confirm_list.add(message);
  }
  
  static enum LoginState
  {
    NONE, 
    WAIT, 
    LOGIN, 
    STOP;
    
    private LoginState() {}
  }
  
  /**
   * Pairs a message with its native packet, so the packet can be sent and the message then moved
   * to the confirm list.
   */
  static class WaitSendMessage
  {
    IMMessageBase _message;
    IMPacket _packet;
    
    public WaitSendMessage(IMMessageBase message, IMPacket packet)
    {
      this._message = message;
      this._packet = packet;
    }
    
    public IMMessageBase GetMessage()
    {
      return this._message;
    }
    
    public IMPacket GetPacket()
    {
      return this._packet;
    }
  }
  
  public static abstract interface StopCallBack
  {
    public abstract void OnStop();
  }
}

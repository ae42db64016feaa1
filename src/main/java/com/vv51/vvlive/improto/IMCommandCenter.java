/*
 * Carries protobuf messages for an IM session in both directions, keyed by fixed integer command
 * numbers. Outgoing requests go through the typed Send overloads. Each one serializes the request,
 * wraps it in its own IMNormalMessage subclass with the request command, and queues it on the
 * shared JIMSession. Incoming bytes become typed messages through GenerateMessage, and
 * MatchCommand pairs a response command with its request. OnNotify passes server-pushed
 * notifications to the listener registered through the matching Set_Notify_ setter. Requests use
 * odd numbers and each reply is that number plus one; notifications sit in separate ranges above
 * 10000, 11000 and 11100.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public class IMCommandCenter
{
	/**
	 * Each two-argument Send overload passes this as timeout_ms, so by that parameter's name it is
	 * ten seconds.
	 */
	public static final int DEFAULT_TIMEOUT = 10000;
	
	/**
	 * Each two-argument Send overload passes this as try_times; the IMNormalMessage constructor
	 * that receives it decides what a count of one means.
	 */
	public static final int DEFAULT_RETRY_COUNT = 1;
	
	/**
	 * Every message built here gets this session, and every Send queues on it, so it must be
	 * non-null before the first Send. It is package-private, so other classes in this package can
	 * reach it.
	 */
	JIMSession _session;
	
	/**
	 * The session is stored without a null check, so a null session only fails later, when a Send
	 * call calls PushMessageAsync on it.
	 */
	public IMCommandCenter(JIMSession session)
	{
		_session = session;
	}
	
	/**
	 * Both GenerateMessage failure paths return null, so these two calls are the only way a caller
	 * can tell them apart.
	 */
	public interface GenerateMessageCallBack
	{
		void OnUnKnowCmd(int cmd);
		/**
		 * Receives the original protobuf exception for the command whose bytes failed to parse.
		 */
		void OnParseException(int cmd, InvalidProtocolBufferException exception);
	}

	/**
	 * Listener for command 10001; OnNotify casts the message to LoginNotify before calling it.
	 */
	public interface Notify_LoginNotify 
	{
		 void Notify(MessageLogin.LoginNotify req);
	}
	/**
	 * Holds at most one listener. While it is null, which is its initial value, OnNotify drops
	 * command 10001 without any signal.
	 */
	private Notify_LoginNotify _notify_loginnotify;
	/**
	 * Replaces any earlier listener instead of adding another one; passing null unregisters it.
	 */
	public void Set_Notify_LoginNotify(Notify_LoginNotify notify)
	{
		_notify_loginnotify = notify;
	}

	/**
	 * Listener for command 10002, the second and last notification in the 10000 range.
	 */
	public interface Notify_FollowNotify 
	{
		 void Notify(MessageRelationShip.FollowNotify req);
	}
	private Notify_FollowNotify _notify_follownotify;
	/**
	 * Like every setter here, this one overwrites the single slot it writes, so two parts of a
	 * program cannot both listen to follow notices through it.
	 */
	public void Set_Notify_FollowNotify(Notify_FollowNotify notify)
	{
		_notify_follownotify = notify;
	}

	/**
	 * Listener for command 11001, which is separate from the UserChatRsp reply that a UserChatReq
	 * callback receives.
	 */
	public interface Notify_UserChatNotify 
	{
		 void Notify(MessageUserChat.UserChatNotify req);
	}
	private Notify_UserChatNotify _notify_userchatnotify;
	public void Set_Notify_UserChatNotify(Notify_UserChatNotify notify)
	{
		_notify_userchatnotify = notify;
	}

	/**
	 * Listener for command 11002, delivered as EnterStatusNotify.
	 */
	public interface Notify_EnterStatusNotify 
	{
		 void Notify(MessageUserChat.EnterStatusNotify req);
	}
	private Notify_EnterStatusNotify _notify_enterstatusnotify;
	public void Set_Notify_EnterStatusNotify(Notify_EnterStatusNotify notify)
	{
		_notify_enterstatusnotify = notify;
	}

	/**
	 * Listener for command 11003; it sits in the 11000 chat range although its type comes from
	 * MessageOfflineMessage.
	 */
	public interface Notify_UnrecvChatMessageNotify 
	{
		 void Notify(MessageOfflineMessage.UnrecvChatMessageNotify req);
	}
	private Notify_UnrecvChatMessageNotify _notify_unrecvchatmessagenotify;
	public void Set_Notify_UnrecvChatMessageNotify(Notify_UnrecvChatMessageNotify notify)
	{
		_notify_unrecvchatmessagenotify = notify;
	}

	/**
	 * Listener for command 11101, the first of four MessageSysMessage notifications in the 11100
	 * range.
	 */
	public interface Notify_SystemBroadcastNotify 
	{
		 void Notify(MessageSysMessage.SystemBroadcastNotify req);
	}
	private Notify_SystemBroadcastNotify _notify_systembroadcastnotify;
	public void Set_Notify_SystemBroadcastNotify(Notify_SystemBroadcastNotify notify)
	{
		_notify_systembroadcastnotify = notify;
	}

	/**
	 * Listener for command 11102.
	 */
	public interface Notify_LiveBroadcastNotify 
	{
		 void Notify(MessageSysMessage.LiveBroadcastNotify req);
	}
	private Notify_LiveBroadcastNotify _notify_livebroadcastnotify;
	public void Set_Notify_LiveBroadcastNotify(Notify_LiveBroadcastNotify notify)
	{
		_notify_livebroadcastnotify = notify;
	}

	/**
	 * Listener for command 11103.
	 */
	public interface Notify_NoPushCommonMsgNotify 
	{
		 void Notify(MessageSysMessage.NoPushCommonMsgNotify req);
	}
	private Notify_NoPushCommonMsgNotify _notify_nopushcommonmsgnotify;
	public void Set_Notify_NoPushCommonMsgNotify(Notify_NoPushCommonMsgNotify notify)
	{
		_notify_nopushcommonmsgnotify = notify;
	}

	/**
	 * Listener for command 11104, the highest command that GenerateMessage and OnNotify handle.
	 */
	public interface Notify_CommonMsgNotify 
	{
		 void Notify(MessageSysMessage.CommonMsgNotify req);
	}
	private Notify_CommonMsgNotify _notify_commonmsgnotify;
	public void Set_Notify_CommonMsgNotify(Notify_CommonMsgNotify notify)
	{
		_notify_commonmsgnotify = notify;
	}

	/**
	 * Dispatches on cmd alone and relies on the caller to pass a message of the matching type,
	 * such as the one GenerateMessage returns for the same cmd. A mismatched pair throws
	 * ClassCastException at the cast. Any cmd outside the nine cases is ignored, including every
	 * response number such as 2, and so is any case whose listener is null. The listener runs
	 * synchronously on the caller's thread.
	 */
	public void OnNotify(int cmd , GeneratedMessageLite message)
	{
		switch(cmd)
		{
			// 10001 is 1 + 10000. Labels are written as offsets from their range base, but they
			// are compile-time constants.
			case 1 + 10000:
				if(_notify_loginnotify != null)
					_notify_loginnotify.Notify((MessageLogin.LoginNotify) message);
			break;
			case 2 + 10000:
				if(_notify_follownotify != null)
					_notify_follownotify.Notify((MessageRelationShip.FollowNotify) message);
			break;
			// The 11000 range holds three chat-related notifications, 11001 to 11003.
			case 1 + 11000:
				if(_notify_userchatnotify != null)
					_notify_userchatnotify.Notify((MessageUserChat.UserChatNotify) message);
			break;
			case 2 + 11000:
				if(_notify_enterstatusnotify != null)
					_notify_enterstatusnotify.Notify((MessageUserChat.EnterStatusNotify) message);
			break;
			case 3 + 11000:
				if(_notify_unrecvchatmessagenotify != null)
					_notify_unrecvchatmessagenotify.Notify((MessageOfflineMessage.UnrecvChatMessageNotify) message);
			break;
			// The 11100 range holds four system-message notifications, 11101 to 11104.
			case 1 + 11100:
				if(_notify_systembroadcastnotify != null)
					_notify_systembroadcastnotify.Notify((MessageSysMessage.SystemBroadcastNotify) message);
			break;
			case 2 + 11100:
				if(_notify_livebroadcastnotify != null)
					_notify_livebroadcastnotify.Notify((MessageSysMessage.LiveBroadcastNotify) message);
			break;
			case 3 + 11100:
				if(_notify_nopushcommonmsgnotify != null)
					_notify_nopushcommonmsgnotify.Notify((MessageSysMessage.NoPushCommonMsgNotify) message);
			break;
			case 4 + 11100:
				if(_notify_commonmsgnotify != null)
					_notify_commonmsgnotify.Notify((MessageSysMessage.CommonMsgNotify) message);
			break;
		}
	}

	// A response command is always its request command plus one.
	public static boolean MatchCommand(int req_cmd, int rsp_cmd)
	{
		// Only the fifteen request numbers that the Send overloads use have a case. For req 1001,
		// for example, the result is true only when rsp is 1002. Any other req_cmd returns false
		// even when rsp_cmd is req_cmd plus one, so a new request type needs a case here as well
		// as in GenerateMessage.
		switch(req_cmd)
		{
			case 1:
				return (rsp_cmd == 1+1);
			case 3:
				return (rsp_cmd == 3+1);
			case 5:
				return (rsp_cmd == 5+1);
			case 7:
				return (rsp_cmd == 7+1);
			case 1001:
				return (rsp_cmd == 1001+1);
			case 1003:
				return (rsp_cmd == 1003+1);
			case 1005:
				return (rsp_cmd == 1005+1);
			case 1007:
				return (rsp_cmd == 1007+1);
			case 1009:
				return (rsp_cmd == 1009+1);
			case 1101:
				return (rsp_cmd == 1101+1);
			case 1103:
				return (rsp_cmd == 1103+1);
			case 1105:
				return (rsp_cmd == 1105+1);
			case 1107:
				return (rsp_cmd == 1107+1);
			case 1201:
				return (rsp_cmd == 1201+1);
			case 1203:
				return (rsp_cmd == 1203+1);
		}
		// Reached for every unlisted request number, including notification numbers such as 10001,
		// which have no request to pair with.
		return false;
	}
	/**
	 * Parses data into the message type registered for cmd, or returns null in two cases. If cmd
	 * has no case, OnUnKnowCmd is called; if the parser throws InvalidProtocolBufferException, OnParseException is called.
	 * call_back is used without a null check, so it must be non-null whenever either case can
	 * happen. Request numbers such as 1, 3 or 1203 are not listed, so passing one gives null and
	 * OnUnKnowCmd.
	 */
	public static GeneratedMessageLite GenerateMessage(int cmd, byte[] data, GenerateMessageCallBack call_back)
	{	
	// Only parseFrom can throw inside this block. A listed cmd therefore either returns a parsed
	// message or jumps to the catch, and OnUnKnowCmd runs only when no case matched.
	try
	{
			// There are twenty-four cases: fifteen replies, each a request number plus one, and
			// the same nine notifications that OnNotify dispatches. For example, cmd 1010 parses
			// as UnrecvChatMessageRsp, the reply to request 1009.
			switch(cmd)
			{
				// 1 + 1 is the constant 2, the reply command for LoginByTokenReq, which is sent as
				// command 1.
				case 1 + 1:
					return MessageLogin.LoginByTokenRsp.parseFrom(data);
				case 4:
					return MessageHeartBeat.HeartBeatRsp.parseFrom(data);
				case 6:
					return MessageRelationShip.FollowRsp.parseFrom(data);
				case 8:
					return MessageGift.GiftRsp.parseFrom(data);
				case 1 + 1001:
					return MessageUserChat.UserChatRsp.parseFrom(data);
				case 1004:
					return MessageUserChat.EnterStatusRsp.parseFrom(data);
				case 1006:
					return MessageUserChat.ChatMessageRecvAckRsp.parseFrom(data);
				case 1008:
					return MessageOfflineMessage.UnrecvMessageInfoRsp.parseFrom(data);
				case 1010:
					return MessageOfflineMessage.UnrecvChatMessageRsp.parseFrom(data);
				case 1 + 1101:
					return MessageSysMessage.SystemBroadcastRsp.parseFrom(data);
				case 1104:
					return MessageSysMessage.LiveBroadcastRsp.parseFrom(data);
				case 1106:
					return MessageSysMessage.NoPushCommonMsgRsp.parseFrom(data);
				case 1108:
					return MessageSysMessage.CommonMsgRsp.parseFrom(data);
				case 1 + 1201:
					return MessageSysMessage.NoPushCommonMsgAckRsp.parseFrom(data);
				case 1204:
					return MessageSysMessage.CommonMsgAckRsp.parseFrom(data);
				case 1 + 10000:
					return MessageLogin.LoginNotify.parseFrom(data);
				case 2 + 10000:
					return MessageRelationShip.FollowNotify.parseFrom(data);
				case 1 + 11000:
					return MessageUserChat.UserChatNotify.parseFrom(data);
				case 2 + 11000:
					return MessageUserChat.EnterStatusNotify.parseFrom(data);
				case 3 + 11000:
					return MessageOfflineMessage.UnrecvChatMessageNotify.parseFrom(data);
				case 1 + 11100:
					return MessageSysMessage.SystemBroadcastNotify.parseFrom(data);
				case 2 + 11100:
					return MessageSysMessage.LiveBroadcastNotify.parseFrom(data);
				case 3 + 11100:
					return MessageSysMessage.NoPushCommonMsgNotify.parseFrom(data);
				case 4 + 11100:
					return MessageSysMessage.CommonMsgNotify.parseFrom(data);
			}	
			// Control reaches here only when the switch falls through without returning, and then
			// continues to the shared null return.
			call_back.OnUnKnowCmd(cmd);
	}
	catch(InvalidProtocolBufferException e)
	{
		// cmd is passed with the exception so the callback knows which message type failed; the
		// method still returns null after this.
		call_back.OnParseException(cmd, e);
	}
		// This is the exit for both failures. A successful parse always returns from inside the
		// switch.
		return null;
	}

	/**
	 * Pending request for LoginByTokenReq, sent as command 1. Its reply is command 2, which
	 * GenerateMessage parses as LoginByTokenRsp, the type this class casts to.
	 */
	public static class IMNormalMessage_LoginByTokenReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageLogin.LoginByTokenRsp rsp);
		}
		/**
		 * Same object as the callback passed to super, kept with its narrower type so OnRespence
		 * can call OnRespense without casting the callback.
		 */
		private call_back _call_back_;
		public IMNormalMessage_LoginByTokenReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		/**
		 * Two guards run before delivery. Nothing is delivered once the session reports stopped,
		 * or when the base class's CanCallBack returns false. The message is then cast without a
		 * check, so a reply of any other type throws ClassCastException.
		 */
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageLogin.LoginByTokenRsp)message);
		}
	}

	/**
	 * Serializes req at call time and builds the pending message with command 1 and the shared
	 * session. It queues the message and returns it right away as the handle, so any reply arrives
	 * later through callback.
	 */
	public IMessageCancel Send(MessageLogin.LoginByTokenReq req, IMNormalMessage_LoginByTokenReq.call_back callback, int timeout_ms, int try_times)
	{
		IMNormalMessage_LoginByTokenReq message = new IMNormalMessage_LoginByTokenReq(callback, _session, 1, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	/**
	 * Shorthand that uses DEFAULT_TIMEOUT (10000) and DEFAULT_RETRY_COUNT (1).
	 */
	public IMessageCancel Send(MessageLogin.LoginByTokenReq req, IMNormalMessage_LoginByTokenReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for HeartBeatReq, sent as command 3; MatchCommand accepts only 4 as its
	 * reply, and GenerateMessage parses 4 as HeartBeatRsp.
	 */
	public static class IMNormalMessage_HeartBeatReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageHeartBeat.HeartBeatRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_HeartBeatReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		/**
		 * The stopped-session check comes first, so a stopped session drops even a reply that
		 * CanCallBack would still allow.
		 */
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageHeartBeat.HeartBeatRsp)message);
		}
	}

	public IMessageCancel Send(MessageHeartBeat.HeartBeatReq req, IMNormalMessage_HeartBeatReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 3 here must stay equal to the MatchCommand case whose reply is 4.
		IMNormalMessage_HeartBeatReq message = new IMNormalMessage_HeartBeatReq(callback, _session, 3, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageHeartBeat.HeartBeatReq req, IMNormalMessage_HeartBeatReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for FollowReq, sent as command 5 with reply 6. A FollowNotify push arrives
	 * separately as command 10002 through OnNotify, not through this callback.
	 */
	public static class IMNormalMessage_FollowReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageRelationShip.FollowRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_FollowReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageRelationShip.FollowRsp)message);
		}
	}

	public IMessageCancel Send(MessageRelationShip.FollowReq req, IMNormalMessage_FollowReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 5 here pairs with reply command 6 in both MatchCommand and GenerateMessage.
		IMNormalMessage_FollowReq message = new IMNormalMessage_FollowReq(callback, _session, 5, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageRelationShip.FollowReq req, IMNormalMessage_FollowReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for GiftReq, sent as command 7, the last request in the single-digit range;
	 * its reply is 8.
	 */
	public static class IMNormalMessage_GiftReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageGift.GiftRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_GiftReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		/**
		 * The GiftRsp cast only holds because GenerateMessage parses command 8 into that type.
		 */
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageGift.GiftRsp)message);
		}
	}

	public IMessageCancel Send(MessageGift.GiftReq req, IMNormalMessage_GiftReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 7 is sent with the bytes serialized just before; no other Send uses this number.
		IMNormalMessage_GiftReq message = new IMNormalMessage_GiftReq(callback, _session, 7, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageGift.GiftReq req, IMNormalMessage_GiftReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for UserChatReq, sent as command 1001 with reply 1002. Chat pushed by the
	 * server arrives instead as UserChatNotify, command 11001.
	 */
	public static class IMNormalMessage_UserChatReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageUserChat.UserChatRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_UserChatReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageUserChat.UserChatRsp)message);
		}
	}

	public IMessageCancel Send(MessageUserChat.UserChatReq req, IMNormalMessage_UserChatReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1001 opens the 1000 range of chat and offline-message requests.
		IMNormalMessage_UserChatReq message = new IMNormalMessage_UserChatReq(callback, _session, 1001, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageUserChat.UserChatReq req, IMNormalMessage_UserChatReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for EnterStatusReq, sent as command 1003 with reply 1004. The pushed
	 * counterpart is EnterStatusNotify, command 11002.
	 */
	public static class IMNormalMessage_EnterStatusReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageUserChat.EnterStatusRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_EnterStatusReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageUserChat.EnterStatusRsp)message);
		}
	}

	public IMessageCancel Send(MessageUserChat.EnterStatusReq req, IMNormalMessage_EnterStatusReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1003; a reply of 1004 is the only one MatchCommand accepts for it.
		IMNormalMessage_EnterStatusReq message = new IMNormalMessage_EnterStatusReq(callback, _session, 1003, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageUserChat.EnterStatusReq req, IMNormalMessage_EnterStatusReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for ChatMessageRecvAckReq, sent as command 1005, whose reply 1006 is parsed
	 * as ChatMessageRecvAckRsp.
	 */
	public static class IMNormalMessage_ChatMessageRecvAckReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageUserChat.ChatMessageRecvAckRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_ChatMessageRecvAckReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageUserChat.ChatMessageRecvAckRsp)message);
		}
	}

	public IMessageCancel Send(MessageUserChat.ChatMessageRecvAckReq req, IMNormalMessage_ChatMessageRecvAckReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1005 is used here.
		IMNormalMessage_ChatMessageRecvAckReq message = new IMNormalMessage_ChatMessageRecvAckReq(callback, _session, 1005, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageUserChat.ChatMessageRecvAckReq req, IMNormalMessage_ChatMessageRecvAckReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for UnrecvMessageInfoReq, sent as command 1007 with reply 1008, both typed
	 * from MessageOfflineMessage.
	 */
	public static class IMNormalMessage_UnrecvMessageInfoReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageOfflineMessage.UnrecvMessageInfoRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_UnrecvMessageInfoReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageOfflineMessage.UnrecvMessageInfoRsp)message);
		}
	}

	public IMessageCancel Send(MessageOfflineMessage.UnrecvMessageInfoReq req, IMNormalMessage_UnrecvMessageInfoReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1007 is used here.
		IMNormalMessage_UnrecvMessageInfoReq message = new IMNormalMessage_UnrecvMessageInfoReq(callback, _session, 1007, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageOfflineMessage.UnrecvMessageInfoReq req, IMNormalMessage_UnrecvMessageInfoReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for UnrecvChatMessageReq, sent as command 1009 with reply 1010. The related
	 * push UnrecvChatMessageNotify uses command 11003.
	 */
	public static class IMNormalMessage_UnrecvChatMessageReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageOfflineMessage.UnrecvChatMessageRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_UnrecvChatMessageReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageOfflineMessage.UnrecvChatMessageRsp)message);
		}
	}

	public IMessageCancel Send(MessageOfflineMessage.UnrecvChatMessageReq req, IMNormalMessage_UnrecvChatMessageReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1009 is the highest request number in the 1000 range.
		IMNormalMessage_UnrecvChatMessageReq message = new IMNormalMessage_UnrecvChatMessageReq(callback, _session, 1009, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageOfflineMessage.UnrecvChatMessageReq req, IMNormalMessage_UnrecvChatMessageReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for SystemBroadcastReq, sent as command 1101, the first of the 1100 range;
	 * its reply is 1102.
	 */
	public static class IMNormalMessage_SystemBroadcastReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageSysMessage.SystemBroadcastRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_SystemBroadcastReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageSysMessage.SystemBroadcastRsp)message);
		}
	}

	public IMessageCancel Send(MessageSysMessage.SystemBroadcastReq req, IMNormalMessage_SystemBroadcastReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1101 is used here.
		IMNormalMessage_SystemBroadcastReq message = new IMNormalMessage_SystemBroadcastReq(callback, _session, 1101, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageSysMessage.SystemBroadcastReq req, IMNormalMessage_SystemBroadcastReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for LiveBroadcastReq, sent as command 1103 with reply 1104, parsed as
	 * LiveBroadcastRsp.
	 */
	public static class IMNormalMessage_LiveBroadcastReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageSysMessage.LiveBroadcastRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_LiveBroadcastReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageSysMessage.LiveBroadcastRsp)message);
		}
	}

	public IMessageCancel Send(MessageSysMessage.LiveBroadcastReq req, IMNormalMessage_LiveBroadcastReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1103 is used here.
		IMNormalMessage_LiveBroadcastReq message = new IMNormalMessage_LiveBroadcastReq(callback, _session, 1103, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageSysMessage.LiveBroadcastReq req, IMNormalMessage_LiveBroadcastReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for NoPushCommonMsgReq, sent as command 1105 with reply 1106.
	 */
	public static class IMNormalMessage_NoPushCommonMsgReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageSysMessage.NoPushCommonMsgRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_NoPushCommonMsgReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageSysMessage.NoPushCommonMsgRsp)message);
		}
	}

	public IMessageCancel Send(MessageSysMessage.NoPushCommonMsgReq req, IMNormalMessage_NoPushCommonMsgReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1105 is used here.
		IMNormalMessage_NoPushCommonMsgReq message = new IMNormalMessage_NoPushCommonMsgReq(callback, _session, 1105, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageSysMessage.NoPushCommonMsgReq req, IMNormalMessage_NoPushCommonMsgReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for CommonMsgReq, sent as command 1107 with reply 1108, the last pair in the
	 * 1100 range.
	 */
	public static class IMNormalMessage_CommonMsgReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageSysMessage.CommonMsgRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_CommonMsgReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageSysMessage.CommonMsgRsp)message);
		}
	}

	public IMessageCancel Send(MessageSysMessage.CommonMsgReq req, IMNormalMessage_CommonMsgReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1107 is used here.
		IMNormalMessage_CommonMsgReq message = new IMNormalMessage_CommonMsgReq(callback, _session, 1107, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageSysMessage.CommonMsgReq req, IMNormalMessage_CommonMsgReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for NoPushCommonMsgAckReq, sent as command 1201 with reply 1202, which
	 * GenerateMessage writes as 1 + 1201.
	 */
	public static class IMNormalMessage_NoPushCommonMsgAckReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageSysMessage.NoPushCommonMsgAckRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_NoPushCommonMsgAckReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageSysMessage.NoPushCommonMsgAckRsp)message);
		}
	}

	public IMessageCancel Send(MessageSysMessage.NoPushCommonMsgAckReq req, IMNormalMessage_NoPushCommonMsgAckReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1201 opens the 1200 range of acknowledgement requests.
		IMNormalMessage_NoPushCommonMsgAckReq message = new IMNormalMessage_NoPushCommonMsgAckReq(callback, _session, 1201, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	public IMessageCancel Send(MessageSysMessage.NoPushCommonMsgAckReq req, IMNormalMessage_NoPushCommonMsgAckReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Pending request for CommonMsgAckReq, sent as command 1203, the highest request number;
	 * MatchCommand returns true only for the pair (1203, 1204).
	 */
	public static class IMNormalMessage_CommonMsgAckReq extends IMNormalMessage
	{
		public interface call_back extends IMNormalMessage.INormalRespenseCallBack
		{
			@Override
			void Error(int error);
			void OnRespense(MessageSysMessage.CommonMsgAckRsp rsp);
		}
		private call_back _call_back_;
		public IMNormalMessage_CommonMsgAckReq(call_back callback, JIMSession session, int cmd, byte[] send_data, int timeout, int try_times)
		{
			super(callback, session, cmd, send_data, timeout, try_times);
			_call_back_ = callback;
		}
		@Override
		public void OnRespence(GeneratedMessageLite message)
		{
			if(GetSession().IsStopped())
				return;
			
			if(!CanCallBack())
				return ;
			_call_back_.OnRespense((MessageSysMessage.CommonMsgAckRsp)message);
		}
	}

	public IMessageCancel Send(MessageSysMessage.CommonMsgAckReq req, IMNormalMessage_CommonMsgAckReq.call_back callback, int timeout_ms, int try_times)
	{
		// Command 1203 is used here.
		IMNormalMessage_CommonMsgAckReq message = new IMNormalMessage_CommonMsgAckReq(callback, _session, 1203, req.toByteArray(), timeout_ms, try_times);
		_session.PushMessageAsync(message);
		return message;
	}

	/**
	 * Shorthand for CommonMsgAckReq that uses the same defaults as every other two-argument
	 * overload.
	 */
	public IMessageCancel Send(MessageSysMessage.CommonMsgAckReq req, IMNormalMessage_CommonMsgAckReq.call_back callback)
	{
		return Send(req, callback, DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT);
	}
}

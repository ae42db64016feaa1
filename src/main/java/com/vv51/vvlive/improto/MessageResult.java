/*
 * Defines Result, a protobuf lite enum of status codes, each tied to a fixed wire number that
 * getNumber returns and valueOf(int) maps back. The numbers are sparse: 0 to 24 with gaps, then
 * 200, 1001 to 1006 and 1100, so looking up a number with no constant gives null.
 * internalGetValueMap offers the same lookup as an Internal.EnumLiteMap, and the _VALUE int
 * constants repeat each number where a compile-time constant is needed.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

/**
 * Holder only; the private constructor blocks instances.
 */
public final class MessageResult {
    
    private MessageResult() {
    }
    
    /**
     * The body is empty, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    
    public enum Result
            implements Internal.EnumLite {
      
      Result_e_success(0, 0),
      
      Result_e_low_version(1, 1),
      
      Result_e_param(2, 2),
      
      Result_e_invlid_uid(3, 4),
      
      Result_e_uid_in_use(4, 6),
      
      Result_e_uid_forbined(5, 7),
      
      Result_e_activate(6, 8),
      
      Result_e_invalid_pcid(7, 9),
      
      Result_e_invalid(8, 10),
      
      Result_e_permission_denied(9, 11),
      
      Result_e_invalid_operation(10, 15),
      
      Result_e_invalid_token(11, 16),
      
      Result_e_invalid_param(12, 17),
      
      Result_e_peer_refuse(13, 18),
      
      Result_e_invalid_gift(14, 19),
      
      Result_e_user_not_exists(15, 20),
      
      Result_e_user_locked(16, 21),
      
      Result_e_balance_not_enough(17, 22),
      
      Result_e_invalid_account_money(18, 23),
      
      Result_e_follow_count_limit(19, 24),
      
      Result_e_useroffline(20, 200),
      
      Result_e_interface(21, 1001),
      
      Result_e_online(22, 1002),
      
      Result_e_server(23, 1003),
      
      Result_e_dal(24, 1004),
      
      Result_e_cache_error(25, 1005),
      
      Result_e_redis_error(26, 1006),
      
      Result_e_unknown(27, 1100),
      ;
      
      public final int getNumber() { return value; }
      
      /**
       * Maps a wire number back to its constant. Example: valueOf(4) gives Result_e_invlid_uid,
       * while valueOf(3) or valueOf(1099) returns null because no constant carries that number, so
       * callers have to handle null.
       */
      public static Result valueOf(int value) {
        switch (value) {
          case 0: return Result_e_success;
          case 1: return Result_e_low_version;
          case 2: return Result_e_param;
          case 4: return Result_e_invlid_uid;
          case 6: return Result_e_uid_in_use;
          case 7: return Result_e_uid_forbined;
          case 8: return Result_e_activate;
          case 9: return Result_e_invalid_pcid;
          case 10: return Result_e_invalid;
          case 11: return Result_e_permission_denied;
          case 15: return Result_e_invalid_operation;
          case 16: return Result_e_invalid_token;
          case 17: return Result_e_invalid_param;
          case 18: return Result_e_peer_refuse;
          case 19: return Result_e_invalid_gift;
          case 20: return Result_e_user_not_exists;
          case 21: return Result_e_user_locked;
          case 22: return Result_e_balance_not_enough;
          case 23: return Result_e_invalid_account_money;
          case 24: return Result_e_follow_count_limit;
          case 200: return Result_e_useroffline;
          case 1001: return Result_e_interface;
          case 1002: return Result_e_online;
          case 1003: return Result_e_server;
          case 1004: return Result_e_dal;
          case 1005: return Result_e_cache_error;
          case 1006: return Result_e_redis_error;
          case 1100: return Result_e_unknown;
          default: return null;
        }
      }
      
      public static Internal.EnumLiteMap<Result>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Holds no state and only forwards to valueOf(int), so it also returns null for numbers
       * without a constant.
       */
      private static Internal.EnumLiteMap<Result>
          internalValueMap =
            new Internal.EnumLiteMap<Result>() {
              @Override
              public Result findValueByNumber(int number) {
                return Result.valueOf(number);
              }
            };
      
      private final int value;
      
      /**
       * The first argument, a position index, is dropped and only the wire number is kept, so
       * getNumber and the index can differ: Result_e_invlid_uid has index 3 but number 4.
       */
      private Result(int index, int value) {
        this.value = value;
      }
      
      
      /**
       * Each _VALUE constant equals getNumber of the constant with the same name; as static final
       * int compile-time constants they can serve as switch case labels, which a getNumber call
       * cannot.
       */
      public static final int Result_e_low_version_VALUE = 1;

      public static final int Result_e_param_VALUE = 2;

      public static final int Result_e_useroffline_VALUE = 200;

      public static final int Result_e_interface_VALUE = 1001;

      public static final int Result_e_peer_refuse_VALUE = 18;

      public static final int Result_e_unknown_VALUE = 1100;

      public static final int Result_e_uid_forbined_VALUE = 7;

      public static final int Result_e_uid_in_use_VALUE = 6;

      public static final int Result_e_cache_error_VALUE = 1005;

      public static final int Result_e_activate_VALUE = 8;

      public static final int Result_e_server_VALUE = 1003;

      public static final int Result_e_invalid_gift_VALUE = 19;

      public static final int Result_e_user_locked_VALUE = 21;

      public static final int Result_e_balance_not_enough_VALUE = 22;

      public static final int Result_e_invalid_param_VALUE = 17;

      public static final int Result_e_invalid_pcid_VALUE = 9;

      public static final int Result_e_permission_denied_VALUE = 11;

      public static final int Result_e_invlid_uid_VALUE = 4;

      public static final int Result_e_redis_error_VALUE = 1006;

      public static final int Result_e_invalid_account_money_VALUE = 23;

      public static final int Result_e_follow_count_limit_VALUE = 24;

      public static final int Result_e_invalid_operation_VALUE = 15;

      public static final int Result_e_user_not_exists_VALUE = 20;

      public static final int Result_e_invalid_token_VALUE = 16;

      public static final int Result_e_online_VALUE = 1002;

      public static final int Result_e_invalid_VALUE = 10;

      public static final int Result_e_dal_VALUE = 1004;

      public static final int Result_e_success_VALUE = 0;
      
    }
    
}

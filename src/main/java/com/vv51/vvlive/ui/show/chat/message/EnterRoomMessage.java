/*
 * Builds the chat line announcing that a user entered the room: a padding prefix sized for the
 * title, VIP, family and medal icons, then the user name, then an action text. An empty action
 * text is replaced by a greeting chosen from the user's level. initColors sets the colors, the
 * prefix and the span ranges together. buildSpannable then builds the text and passes it to
 * appendSpans, with spanIndex reset to 0 first.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.widget.TextView;

import com.vv51.vvlive.R;

/**
 * 用户进入直播间广播
 */
public class EnterRoomMessage extends UserTitleSpanMessage {

    public EnterRoomMessage(Context context) {
        super(14, context);
    }

    @Override
    protected SpannableString buildSpannable(TextView textView) {
        SpannableString spannable = buildText();
        // Resetting spanIndex makes appendSpans start from 0 each time the message is built.
        spanIndex = 0;
        appendSpans(spannable, textView);
        return spannable;
    }

    @Override
    protected void initColors() {
        contentColor = context.getResources().getColor(R.color.show_public_chat_title);
        // VIP users get a distinct title color; content always uses the title resource color.
        if (vipType != 0) {
            titleColor = context.getResources().getColor(R.color.ffef4141);
        } else {
            titleColor = context.getResources().getColor(R.color.show_public_chat_title);
        }

        // A null or empty actionText falls back to a greeting chosen by level. This must
        // happen before contentEnd uses its length.
        if(actionText == null || actionText.equals("")){
            actionText = getTitleConfigRepo();
        }
        prefix = buildPrefixPadding();

        // Example: a four-space prefix (one VIP icon), the name "Tom" and a two-character action
        // give title 4..7 and content 7..9.
        titleStart = userNameOffset;
        titleEnd = titleStart + userName.length();
        contentStart = titleEnd;
        contentEnd = contentStart + actionText.length();
    }

    private String getTitleConfigRepo(){
        String str;
        // Levels below 1 or above 400 fall through to a single space, so the text after the name
        // is never empty.
        if (level>=1&&level<=17){
            str = "来了";
        }else if (level>=18&&level<=33){
            str = "进场了";
        }else if (level>=34&&level<=49){
            str = "入座了";
        }else if (level>=50&&level<=65){
            str = "来捧场了，欢迎～";
        }else if (level>=66&&level<=81){
            str = "闪亮登场，鼓掌～";
        }else if (level>=82&&level<=113){
            str = "隆重登场，热烈欢迎～";
        }else if (level>=114&&level<=145) {
            str = "驾着七彩祥云来了～";
        }else if (level>=146&&level<=193) {
            str = "当当当当，驾临直播间，全场沸腾了！";
        }else if (level>=194&&level<=241) {
            str = "闪亮登场，隆重欢迎！";
        }else if (level>=242&&level<=305) {
            str = "来访，直播间蓬荜生辉！";
        }else if (level>=306&&level<=369) {
            str = "重磅驾到，点亮了整个直播间！";
        }else if (level>=367&&level<=400) {
            str = "霸气亮相，轰动全场！";
        }else{
            str =" ";
            return str;
        }
        return str;
    }

    @Override
    protected String buildPrefixPadding() {
        // Each icon reserves two spaces and adds 2 to userNameOffset, so the offset always equals
        // the prefix length; the base prefix is two spaces.
        String prefixText = "  ";
        userNameOffset = 2;
        if (userTitleIds != null && userTitleIds.size() > 0) {
            for(int i = 0;i < userTitleIds.size(); i++){
                Uri userImageUrl = getTitleImageUri(userTitleIds.get(i).intValue());
                // Titles whose image cannot be resolved add no padding.
                if(userImageUrl != null) {
                    prefixText += "  ";
                    userNameOffset += 2;
                    log.debug("userTitleImage id: " + String.valueOf(userTitleIds.get(i)));
                }
            }
            log.debug(userTitleIds.size() + " " + actionText);
        }
        if (vipType != 0) {
            prefixText += "  ";
            userNameOffset += 2;
        }
        // Family types 0 and 101 get no icon slot.
        if (familyType != 101 && familyType != 0) {
            prefixText += "  ";
            userNameOffset += 2;
        }
        if(medalIds != null && medalIds.size() > 0){
            for(int i = 0;i < medalIds.size(); i++) {
                String medalImageUrl = getTitleImageUrl(medalIds.get(i).intValue());
                if(medalImageUrl != null) {
                    prefixText += "  ";
                    userNameOffset += 2;
                    log.debug("medals id: " + String.valueOf(medalIds.get(i)));
                }
            }
            log.debug(medalIds.size() + " " + actionText);
        }
        return prefixText;
    }

    @Override
    protected SpannableString buildText() {
        // The text order matches the offsets set in initColors: prefix, then the name at
        // userNameOffset, then actionText.
        return new SpannableString(prefix + userName + actionText);
    }
}

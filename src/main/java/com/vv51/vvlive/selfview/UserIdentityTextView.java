/*
 * Shows a user's identity as a row of small images (gender, noble or VIP, user level and family,
 * called vest), drawn as image spans in the text. showIdentity chooses which images appear, and in
 * what order, by identityType 0 to 9; setUserIdentity uses type 0. Before adding VIP or family
 * images, isVipReady and isFamilyReady look for a cached icon. When the icon is missing, they
 * start a download and return false, so that combination is skipped for now. The download callback
 * rebuilds with the same type if that UserInfo is still the one last shown. Every build starts
 * from an empty spanBuilder and appends spans one at a time.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pay.ResourceUtils;
import com.vv51.vvlive.ui.show.chat.CenteredImageSpan;
import com.vv51.vvlive.ui.show.chat.RankIconManager;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.EmojiDrawableLoader;
import com.vv51.vvlive.vvbase.log.Logger2;

public class UserIdentityTextView extends AppCompatTextView {

	/**
	 * Reset on each build; the download callbacks set them before rebuilding.
	 */
	private boolean vipLoaded;
	private boolean familyLoaded;
	/**
	 * Set by isVipReady: false when the user has no VIP level, which makes type 2 hide the view
	 * and type 1 show the user level instead.
	 */
	private boolean showNoble = true;
	private Logger2 logger = Logger2.getLogger(getClass());

	/** 要显示的身份图标组合 (0-9) */
	private short identityType = 0;
	/**
	 * Pixel sizes read once from dimension resources; noble and family icons are drawn square.
	 */
	private int nobleSize = 0;
	private int familySize = 0;
	private int userLevelWidth = 0;
	private int userLevelHeight = 0;
	/**
	 * Text under construction, reused across builds; appendSpan copies it into the view after each
	 * addition.
	 */
	private SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
	/**
	 * The last user passed to buildIdentity; download callbacks compare against it and drop
	 * results for any other user.
	 */
	private UserInfo currentUserInfo;

	public UserIdentityTextView(Context context) {
		this(context, null);
	}

	public UserIdentityTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserIdentityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		nobleSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
		familySize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_family_size);
		userLevelWidth = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_userlevel_width);
		userLevelHeight = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_userlevel_height);
	}

	public void setUserIdentity(UserInfo userInfo) {
		if (userInfo != null) {
			buildIdentity((short) 0, userInfo);
		}

	}

	public void showIdentity(short identityType, UserInfo userInfo) {
		if (userInfo != null) {
			buildIdentity(identityType, userInfo);
		}
	}

	private void buildIdentity(short identityType, UserInfo userInfo) {
		if (userInfo != null) {
			this.identityType = identityType;
			currentUserInfo = userInfo;
			// Empties the text and its spans and shows the empty text at once, so icons from the
			// previous user do not linger while downloads are pending.
			spanBuilder.clear();
			spanBuilder.clearSpans();
			setText(spanBuilder);

			vipLoaded = false;
			familyLoaded = false;
			// Reset before the checks, because isVipReady sets it again for this user.
			showNoble = true;
			// Each type fixes a set of images and their order. Types that depend on VIP or family
			// icons add nothing while either check reports a pending download; type 6 needs no
			// check.
			if (identityType == 0 && isVipReady(userInfo)) {
				setNobleSpan(userInfo);
				setUserLevelSpan(userInfo);
			}
			// With &&, isFamilyReady only runs after isVipReady succeeds, so a family download
			// starts only once the VIP icon is available.
			if (identityType == 1 && isVipReady(userInfo) && isFamilyReady(userInfo)) {
				setNobleOrUserLevelSpan(userInfo);
				setVestSpan(userInfo);
			}
			if (identityType == 2 && isVipReady(userInfo)) {
				// showNoble was just set by isVipReady, so a user without VIP hides the whole
				// view.
				if (showNoble) {
					setVisibility(VISIBLE);
					setNobleSpan(userInfo);
				} else {
					setVisibility(GONE);
				}

			}
			if (identityType == 3 && isFamilyReady(userInfo)) {
				setUserLevelSpan(userInfo);
				setVestSpan(userInfo);
			}
			if (identityType == 4 && isVipReady(userInfo)) {
				setGenderSpan(userInfo);
				setNobleSpan(userInfo);
				setUserLevelSpan(userInfo);
			}
			if (identityType == 5 && isVipReady(userInfo) && isFamilyReady(userInfo)) {
				setGenderSpan(userInfo);
				setNobleSpan(userInfo);
				setUserLevelSpan(userInfo);
				setVestSpan(userInfo);
			}
			if (identityType == 6) {
				setUserLevelSpan(userInfo);
			}

			if (identityType == 7 && isVipReady(userInfo) && isFamilyReady(userInfo)) {
				setNobleSpan(userInfo);
				setUserLevelSpan(userInfo);
				setVestSpan(userInfo);
			}

			if (identityType == 8 && isVipReady(userInfo) && isFamilyReady(userInfo)) {
				setUserLevelSpan(userInfo);
				setVestSpan(userInfo);
				setNobleSpan(userInfo);
			}

			if (identityType == 9 && isVipReady(userInfo) && isFamilyReady(userInfo)) {
				setVestSpan(userInfo);
				setNobleSpan(userInfo);
			}
		}

	}

	private void setGenderSpan(UserInfo userInfo) {
		Drawable drawable = DisplayHelper.getGenderIcon(getContext(), userInfo.getGender());

		if (drawable != null) {
			// The gender icon keeps its intrinsic size rather than a fixed dimension.
			appendSpan(drawable, "gender", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
	}

	private void setNobleSpan(UserInfo userInfo) {
		String nobleKey = getVipKey(userInfo);

		Drawable nobleDrawable = EmojiDrawableLoader.getInstance().loadDrawable(getContext(),
				ResourceUtils.getFileName(nobleKey), userInfo.getUserIDv(), nobleKey);
		if (nobleDrawable != null) {
			appendSpan(nobleDrawable, "noble", nobleSize, nobleSize);
		}

	}

	public void setVestSpan(UserInfo userInfo) {
		String familyKey = getFamilyKey(userInfo);

		Drawable familyDrawable = null;
		familyDrawable = EmojiDrawableLoader.getInstance().loadDrawableDirect(getContext(),
				ResourceUtils.getFileName(familyKey), userInfo.getUserIDv(), familyKey);
		
		if (familyDrawable != null) {
			appendSpan(familyDrawable, "vest", familySize, familySize);
		}

	}

	private void setUserLevelSpan(UserInfo userInfo) {
		Drawable userLevelDrawable = getContext().getResources()
				.getDrawable(RankIconManager.getInstance().getRankIcon(userInfo.getLevel()));
		if (userLevelDrawable != null) {
			appendSpan(userLevelDrawable, "userLevel", userLevelWidth, userLevelHeight);
		}
	}

	private void setNobleOrUserLevelSpan(UserInfo userInfo) {
		if (showNoble) {
			setNobleSpan(userInfo);
		} else {
			setUserLevelSpan(userInfo);
		}
	}

	/**
	 * The key word is a placeholder that the image span covers, so it never shows; a space
	 * separates the images, and the order of calls sets the order on screen.
	 */
	private void appendSpan(Drawable drawable, String key, int width, int height) {
		drawable.setBounds(0, 0, width, height);
		CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
		SpannableString spanText = new SpannableString(key);
		spanText.setSpan(centeredImageSpan, 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		spanBuilder.append(spanText);
		spanBuilder.append(" ");

		// new SpannableString copies the builder, so the shown text stays fixed while later
		// appends change the builder.
		setText(new SpannableString(spanBuilder));

	}

	private boolean isVipReady(final UserInfo userInfo) {
		boolean ready = true;
		// A user has VIP when the array is non-null, non-empty and its first value is nonzero;
		// otherwise nothing is loaded and the check passes.
		if (userInfo.getVip() != null && userInfo.getVip().length != 0 && userInfo.getVip()[0] != 0) {
			showNoble = true;
			if (!vipLoaded) {
				String vipKey = getVipKey(userInfo);
				Drawable vipDrawable = EmojiDrawableLoader.getInstance().loadDrawable(getContext(),
						ResourceUtils.getFileName(vipKey), userInfo.getUserIDv(), vipKey);
				RoomController.unusedLog("userID : " + userInfo.getUserID() + " vip : " + userInfo.getVip()[0]);
				if (vipDrawable != null) {
					RoomController.unusedLog("userID : " + userInfo.getUserID() + " vip not null");
				} else {
					// 图标未缓存，下载完成后重新刷新
					EmojiDrawableLoader.getInstance().downloadDrawable(getContext(), userInfo.getUserIDv(), vipKey,
							ResourceUtils.getFileName(vipKey), 1, new EmojiDrawableLoader.DownloadCallback() {

								@Override
								public void onFinished() {
									// Skips the rebuild if another user was shown while the
									// download ran.
									if (userInfo != currentUserInfo) {
										return;
									}
									vipLoaded = true;
									showIdentity(identityType, userInfo);
								}
							});

					// Not ready: the caller skips its combination until the callback rebuilds.
					ready = false;
				}
			}
		} else {
			RoomController.unusedLog("userID : " + userInfo.getUserID() + " vip : 0");
			showNoble = false;

		}

		return ready;
	}

	private boolean isFamilyReady(final UserInfo userInfo) {
		boolean ready = true;
		RoomController.unusedLog("userID : " + userInfo.getUserID() + " family : " + userInfo.getFamily());

		// Family values 0 and 101 need no icon and pass at once, as does a check made after
		// familyLoaded is set.
		if (userInfo.getFamily() != 0 && 101 != userInfo.getFamily() && !familyLoaded) {

			String familyKey = getFamilyKey(userInfo);

			Drawable familyDrawable;
			familyDrawable = EmojiDrawableLoader.getInstance().loadDrawable(getContext(),
					ResourceUtils.getFileName(familyKey), userInfo.getUserIDv(), familyKey);

			if (familyDrawable != null) {
				RoomController.unusedLog("userID : " + userInfo.getUserID() + " family not null");
			} else {
				EmojiDrawableLoader.getInstance().downloadDrawable(getContext(), userInfo.getUserIDv(), familyKey,
						ResourceUtils.getFileName(familyKey), 1, new EmojiDrawableLoader.DownloadCallback() {

							@Override
							public void onFinished() {
								if (userInfo != currentUserInfo) {
									return;
								}
								familyLoaded = true;
								showIdentity(identityType, userInfo);
							}
						});
				ready = false;
			}

		}

		return ready;
	}

	private String getVipKey(UserInfo userInfo) {
		// The icon key is the CfgInfoUtil prefix, then the first VIP value, then the suffix; with
		// no VIP value the key is empty.
		return (userInfo != null && userInfo.getVip() != null && userInfo.getVip().length > 0)
				? (CfgInfoUtil.getFamilyVipImgPrefix() + userInfo.getVip()[0] + CfgInfoUtil.getMobileImgSuffix()) : "";
	}

	private String getFamilyKey(UserInfo userInfo) {
		// Same pattern using the family value; a family of 0 gives an empty key.
		return userInfo.getFamily() != 0
				? (CfgInfoUtil.getFamilyVipImgPrefix() + userInfo.getFamily() + CfgInfoUtil.getMobileImgSuffix()) : "";
	}
}

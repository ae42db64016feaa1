/*
 * Converts chat message payloads between an XML format and message objects or display strings.
 * Each payload is a root element holding one or more c elements, and each c element has a numeric
 * t type plus type-specific child tags. parseMessage walks these elements with a pull parser and
 * passes each finished element to a create/build helper chosen by its type. It then tallies the
 * resulting message types to pick one summary code for the list. toDisplayText walks the same
 * format but only assembles a summary string, while the build*Xml methods serialize text, emoji,
 * image, voice and transfer content into the format parseMessage reads back.
 */
package com.vv51.vvlive.db.data;

import android.text.SpannableString;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Xml;

import com.vv51.vvlive.db.data.message.BaseMessage;
import com.vv51.vvlive.db.data.message.CardMessage;
import com.vv51.vvlive.db.data.message.FlagMessage;
import com.vv51.vvlive.db.data.message.ImageMessage;
import com.vv51.vvlive.db.data.message.LinkMessage;
import com.vv51.vvlive.db.data.message.LiveMessage;
import com.vv51.vvlive.db.data.message.LocalMediaMessage;
import com.vv51.vvlive.db.data.message.MessageList;
import com.vv51.vvlive.db.data.message.MessageParser;
import com.vv51.vvlive.db.data.message.MessageParser.MessageSegment;
import com.vv51.vvlive.db.data.message.NoticeMessage;
import com.vv51.vvlive.db.data.message.ParamsMessage;
import com.vv51.vvlive.db.data.message.ProfileMessage;
import com.vv51.vvlive.db.data.message.ReadMessage;
import com.vv51.vvlive.db.data.message.ShareMessage;
import com.vv51.vvlive.db.data.message.StreamMessage;
import com.vv51.vvlive.db.data.message.TransferMessage;
import com.vv51.vvlive.db.data.message.UnsupportedMessage;
import com.vv51.vvlive.db.data.message.VideoMessage;
import com.vv51.vvlive.db.data.message.VoiceMessage;
import com.vv51.vvlive.db.data.message.VoiceMessage.VoiceInfo;
import com.vv51.vvlive.vvbase.emojicon.EmojiconSpan;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class MessageCodec {
	private static final Logger2 LOG = Logger2.getLogger(MessageCodec.class);
	
	/**
	 * Fixed token that buildSpannableXml looks for in the text; each occurrence marks where one
	 * EmojiconSpan sits.
	 */
	private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>");
	
	/**
	 * Returns a MessageList whose messages hold every object built from the c elements and whose
	 * count holds a summary code. Null or empty data gives an empty list with code 1. If any
	 * exception escapes parsing, items already added are kept and the whole raw input is appended
	 * as one type 1 text element.
	 */
	public static MessageList parseMessage(String data) {
		MessageList message = new MessageList();
		ArrayList<BaseMessage> items = new ArrayList<BaseMessage>();
		// Maps each message type to how many messages of that type were built; only a single
		// distinct type can lead to a summary code other than 1.
		HashMap<Integer, Integer> countMap = new HashMap<Integer, Integer>();
		
		// Set once any type 2 or 7 message carries a valid emoji file name; it chooses code 2 over
		// 1 for a lone message of those types.
		boolean isEmoji = false;
		if (data != null && data.length() != 0) {
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(new StringReader(data));
				int eventType = parser.getEventType();

				// These values persist across c elements and are not reset, so an element that
				// omits a tag inherits the value from an earlier element. t starts at 0, which
				// createTypedMessage turns into an UnsupportedMessage.
				int t = 0;
				String txt = "";
				String id = "";
				String ext = "";
				String title = "";
				String desc = "";
				String url = "";
				String pic = "";
				String roomid = "";
				String roomname = "";
				String time = "0";
				int size = 0;
				long piao = 0;
				long experience = 0;
				int duration = 0;
				Map<String, VoiceInfo> voices = null;
				String headid = "";
				
				while (eventType != XmlPullParser.END_DOCUMENT) {
					// getName is null for text and document events; only the tag branches below
					// use it.
					String name = parser.getName(); 
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						if (name.equals("c")) {
							
						} else if (name.equals("t")) {
							try {
								// A non-numeric t falls back to 0 here.
								t = Integer.valueOf(parser.nextText());
							} catch (NumberFormatException e) {
								t = 0;
							}
						} else if (name.equals("txt")) {
							txt = parser.nextText();
						} else if (name.equals("id")) {
							id = parser.nextText();
						} else if (name.equals("ext")) {
							ext = parser.nextText();
						} else if (name.equals("title")) {
							title = parser.nextText();
						} else if (name.equals("desc")) {
							desc = parser.nextText();
						} else if (name.equals("pic")) {
							pic = parser.nextText();
						} else if (name.equals("url")) {
							url = parser.nextText();
						} else if (name.equals("roomid")) {
							roomid = parser.nextText();
						} else if (name.equals("roomname")) {
							roomname = parser.nextText();
						} else if (name.equals("time")) {
							time = parser.nextText();
						} else if (name.equals("length")) {
							// Unlike t, a non-numeric length, size, piao or experience throws out
							// to the outer catch, which then appends the raw input as text.
							duration = Integer.parseInt(parser.nextText());
						} else if (name.equals("size")) {
							size = Integer.parseInt(parser.nextText());
						} else if (name.equals("headid")) {
							headid = parser.nextText();
						} else if (name.equals("piao")) {
							piao = Long.parseLong(parser.nextText());
						} else if (name.equals("experience")) {
							experience = Long.parseLong(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if (name.equals("c")) {
							ArrayList<BaseMessage> newItems;
							// Types 20, 21, 22, 30, 8 and 9 read their fields from the named child
							// tags, 4 uses the collected voice entries, 10 uses piao and
							// experience, and every other type goes through createTypedMessage.
							if (20 == t || 21 == t || 22 == t || 30 == t || 8 == t || 9 == t) {
								newItems = createDetailedMessage(t, id, title, desc, pic, url, roomid, roomname, time, headid, ext);
							} else if (4 == t) {
								newItems = buildVoiceMessage(duration, voices);
							} else if (10 == t) {
								newItems = createExperienceMessage(t, id, txt, piao, experience);
							} else {
								newItems = createTypedMessage(t, txt, id, ext);
							}
							for(BaseMessage message2:newItems){
								items.add(message2);
								// One c element can yield several messages (type 1 text is split
								// into segments), so each one is counted separately.
								countMap.put(message2.getType(), countMap.get(message2.getType()) == null ? new Integer(1) : (countMap.get(message2.getType()) + 1));
								
								if (2 == message2.getType()) {
									if (EmojiMapper.isValidEmojiFileName(((ReadMessage)message2).getText()) && !isEmoji) {
										isEmoji = true;
									}
								} else if (7 == message2.getType()) {
									FlagMessage flagMessage = (FlagMessage) message2;
									if (EmojiMapper.isValidEmojiFileName(flagMessage.getText()) && !isEmoji) {
										isEmoji = true;
									}
								}
							}
						} else if (name.startsWith("voice_")) {
							// The map is created on the first voice_ end tag. Each such tag stores
							// the url and size read from its children under the tag name; for
							// example, <voice_a><size>3</size><url>u</url></voice_a> stores
							// voice_a → (u, 3).
							if (voices == null) {
								voices = new HashMap<String, VoiceInfo>();
							}
							voices.put(name, new VoiceInfo(url, size));
						}
						break;
					case XmlPullParser.TEXT:
						break;
					}
					eventType = parser.next();
				}
			} catch (Exception e) {
				// 解析失败时把原始内容当作文本消息
				for(BaseMessage message2:createTypedMessage(1, data, "", "")){
					items.add(message2);
					countMap.put(message2.getType(), countMap.get(message2.getType()) == null ? new Integer(1) : (countMap.get(message2.getType()) + 1));
				}
			}
		}
		
		// The default of 1 covers empty input, mixed types and any lone type not listed below.
		int message_type = 1;
		if(countMap.size() == 1) {
			int type = countMap.keySet().iterator().next();
			Integer count2 = countMap.get(type);
			if (1 == count2) {
				switch (type) {
				case 2:
					message_type = isEmoji ? 2 : 1;
					break;

				case 500:
					StreamMessage tempMessage = (StreamMessage) items.get(0);
					// A lone stream message gives 19 only when it is a room; otherwise it falls
					// through to 1.
					if(tempMessage.isRoom()) {
						message_type = 19;
						break;
					} else if(tempMessage.isGvideo()) {
						//当前版本暂不支持
					}
					
					message_type = 1;
					break;
					
				case 3:
					message_type = 3;
					break;

				case 21:
					message_type = 5;
					break;

				case 30:
					message_type = 10;
					break;
				
				case 4:
					message_type = 16;
					break;
					
				case 7:
					message_type = isEmoji ? 2 : 1;
					break;
					
				case 70:
					message_type = 10001;
					break;
					
				case 22:
					message_type = 6;
					break;
					
				case 10:
					message_type = 20;
					break;
					
				case 20:
					message_type = 4;
					break;
					
				case 8:
					message_type = 18;
					break;
					
				case 9:
					message_type = 17;
					break;
				}
				
				//资源
				if(1000000 <= type && 10000000 >= type) {
					switch (type) {
					case 1000001:
					case 1000002:
						message_type = 12;
						break;
						
					case 1000003:
					case 1000004:
					case 1000005:
					case 1000006:
					case 1000007:
						message_type = 13;
						break;
						
					case 1000008:
						message_type = 14;
						break;

					default:
						break;
					}
				}
			} else if (count2 > 1) {
				// Several messages of one type map differently from a single one: for example,
				// three images (21) give 8 while one image gives 5, and 30 gives 10 either way.
				switch (type) {
				case 20:
					message_type = 7;
					break;
					
				case 21:
					message_type = 8;
					break;
					
				case 22:
					message_type = 9;
					break;
					
				case 30:
					message_type = 10;
					break;

				default:
					break;
				}
			}
			
		}
		message.setCount(message_type);
		message.setMessages(items);
		return message;
	}
	
	private static ArrayList<BaseMessage> buildVoiceMessage(int duration, Map<String, VoiceInfo> voices) {
		ArrayList<BaseMessage> items = new ArrayList<BaseMessage>();
		VoiceMessage message = new VoiceMessage();
		// voices is null when the element had no voice_ child tags.
		message.setDuration(duration);
		message.setVoices(voices);

		items.add(message);
		return items;
	}
	
	/**
	 * 解析没有key,value结构的消息 
	 */
	private static ArrayList<BaseMessage> createTypedMessage(int type, String txt, String id, String ext) {
		ArrayList<BaseMessage> newItems = new ArrayList<BaseMessage>();
		switch (type) {
		case 0:
			UnsupportedMessage unsupportedMessage = new UnsupportedMessage();
			newItems.add(unsupportedMessage);
			break;
			
		// Text is split by MessageParser. Link segments become StreamMessages carrying the segment
		// type and params, other segments become NoticeMessages with their raw text, and null
		// segments are skipped, so an empty segment list adds nothing.
		case 1:
			// Restores escaped CDATA terminators before splitting.
			txt = unescapeCdata(txt);
			MessageParser parser = new MessageParser(txt);
			ArrayList<MessageSegment> segments = parser.getSegments();
			
			if (segments.size() > 0) {
				for (MessageSegment segment : segments) {
					if (null != segment) {
						if (segment.link) {
							StreamMessage message = new StreamMessage();
							message.setStreamType(segment.type);
							message.setParams(segment.params);
							
							newItems.add(message);
						} else {
							NoticeMessage message = new NoticeMessage();
							message.setContent(segment.raw);
									
							newItems.add(message);
						}
					}
				}
			}
			break;

		case 3:
			LinkMessage linkMessage = new LinkMessage();
			linkMessage.setText(id);
			linkMessage.setLink(ext);
			linkMessage.setUris(txt);
			newItems.add(linkMessage);
			break;
			
		case 500:
			StreamMessage streamMessage = new StreamMessage();
			newItems.add(streamMessage);
			break;

		// Types 2 and 7 both produce a FlagMessage whose text is the id and which is flagged when
		// that id is a valid emoji file name.
		case 2:
		case 7:
			FlagMessage flagMessage = new FlagMessage();
			flagMessage.setText(id);
			flagMessage.setFlagged(EmojiMapper.isValidEmojiFileName(id));
			newItems.add(flagMessage);
			break;
			
		case 70:
			ShareMessage shareMessage = new ShareMessage();
			shareMessage.setUrl(id);
			shareMessage.setContent(ext);
			shareMessage.setTitle(txt);
			newItems.add(shareMessage);
			break;
			
		default:
			// Types in the inclusive range 1000000 to 10000000 are resource messages: txt is read
			// as a flat JSON object of params and ext becomes the key.
			if (1000000 <= type && type <= 10000000) {
				ParamsMessage resMessage = new ParamsMessage(type);
				resMessage.setParams(parseJsonMap(txt));
				resMessage.setKey(ext);
				newItems.add(resMessage);
			} else {
				UnsupportedMessage message = new UnsupportedMessage();
				newItems.add(message);
			}
			break;
		}
		return newItems;
	}

	/**
	 * 解析有key,value结构的消息 
	 */
	private static ArrayList<BaseMessage> createDetailedMessage(int type, String id, String title, String desc, String pic,
			String url, String roomid, String roomname, String time, String headid, String ext) {
		// The generic parameters are reused differently per type. For 21, id holds the thumb URL,
		// title the origin URL, desc the width, pic the height and url the format. For 22, roomid
		// carries the start time, roomname the status and time the viewer count.
		ArrayList<BaseMessage> newItems = new ArrayList<BaseMessage>();
		if (20 == type) {
			CardMessage cardMessage = new CardMessage();
			cardMessage.setNickname(id);
			cardMessage.setAvatar(title);
			cardMessage.setTitle(desc);
			cardMessage.setSubtitle(pic);
			cardMessage.setUrl(url);
			newItems.add(cardMessage);
		} else if (21 == type) {
			ImageMessage imageMessage = new ImageMessage();
			imageMessage.setThumbUrl(id);
			imageMessage.setOriginUrl(title);
			imageMessage.setWidth(desc);
			imageMessage.setHeight(pic);
			imageMessage.setFormat(url);
			newItems.add(imageMessage);
		} else if (22 == type) {
			LiveMessage liveMessage = new LiveMessage();
			liveMessage.setRoomId(id);
			liveMessage.setRoomName(title);
			liveMessage.setAnchorName(desc);
			liveMessage.setCover(pic);
			liveMessage.setLiveUrl(url);
			liveMessage.setStartTime(roomid);
			liveMessage.setStatus(roomname);
			// A viewer count that is not a number leaves the count at 0.
			long count = 0;
			try {
				count = Long.parseLong(time);
			} catch (Exception e) {
				// 非数字时保持为0
			}
			liveMessage.setViewers(count);
			newItems.add(liveMessage);
		} else if (30 == type) {
			ProfileMessage profileMessage = new ProfileMessage();
			profileMessage.setNickname(title);
			profileMessage.setAvatar(desc);
			profileMessage.setSignature(pic);
			profileMessage.setGender(url);
			newItems.add(profileMessage);
		} else if (9 == type) {
			LocalMediaMessage localMessage = new LocalMediaMessage();
			// A non-numeric id throws NumberFormatException here, which parseMessage's outer catch
			// handles.
			localMessage.setSize(Long.parseLong(id));
			localMessage.setName(pic);
			localMessage.setPath(title);
			localMessage.setLocalPath(ext);
			newItems.add(localMessage);
		} else if (8 == type) {
			VideoMessage message = new VideoMessage();
			message.setSize(Long.parseLong(id));
			message.setName(pic);
			message.setPath(title);
			message.setCoverUrl(headid);
			newItems.add(message);
		} else {
			UnsupportedMessage unsupportedMessage = new UnsupportedMessage();
			newItems.add(unsupportedMessage);
		}
		
		return newItems;
	}
	
	/**
	 * Returns an empty list for any type other than 10; piao and experience become the transfer's
	 * size and offset.
	 */
	private static ArrayList<BaseMessage> createExperienceMessage(int type, String id, String txt, Long piao, Long experience) {
		ArrayList<BaseMessage> items = new ArrayList<BaseMessage>();
		if(10 == type) {
			TransferMessage message = new TransferMessage();
			message.setName(id);
			message.setExtra(txt);
			message.setSize(piao);
			message.setOffset(experience);
			
			items.add(message);
		}
		return items;
	}

	/**
	 * Writes one type 1 element with the text inside a CDATA section. An IOException is only
	 * printed, so the element may be left partly written.
	 */
	private static void writeTextSpan(XmlSerializer serializer, String text) {
		try {
			serializer.startTag("", "c");
			
			serializer.startTag("", "t");
			serializer.text(Integer.toString(1));
			serializer.endTag("", "t");

			serializer.startTag("", "txt");
			serializer.cdsect(text);
			serializer.endTag("", "txt");
			
			serializer.endTag("", "c");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes one type 7 element with the emoji id, an empty ext and an ok flag of false;
	 * parseMessage has no branch for the ok tag.
	 */
	private static void writeEmoji(XmlSerializer serializer, String id) {
		try {
			serializer.startTag("", "c");
			
			serializer.startTag("", "t");
			serializer.text(Integer.toString(7));
			serializer.endTag("", "t");
			
			serializer.startTag("", "id");
			serializer.text(id);
			serializer.endTag("", "id");

			serializer.startTag("", "ext");
			serializer.text("");
			serializer.endTag("", "ext");
			
			serializer.startTag("", "ok");
			serializer.text("false");
			serializer.endTag("", "ok");
			
			serializer.endTag("", "c");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a type 3 element, which parseMessage reads back as a LinkMessage with text from id,
	 * link from ext and uris from txt (the picture's URIs once uploaded, "" before). Returns "" if
	 * serialization fails.
	 */
	public static String buildImageXml(String id,String ext,String txt) {
		String xml = "";
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "root");
			
			serializer.startTag("", "c");
			serializer.startTag("", "t");
			serializer.text(Integer.toString(3));
			serializer.endTag("", "t");
			
			serializer.startTag("", "id");
			serializer.text(id);
			serializer.endTag("", "id");
			
			serializer.startTag("", "txt");
			// text() escapes markup characters; nextText on the parsing side returns the unescaped
			// string, just as it does for the CDATA text that writeTextSpan writes.
			serializer.text(txt);
			serializer.endTag("", "txt");

			serializer.startTag("", "ext");
			serializer.text(ext);
			serializer.endTag("", "ext");
			
			serializer.endTag("", "c");
					
			serializer.endTag("", "root");
			serializer.endDocument();
			
			xml = writer.toString();
		} catch (Exception e) {
			LOG.info(e);
		}
		return xml;
	}
	
	/**
	 * Writes a type 4 element with its length and one child per map entry, named by the key and
	 * holding size and url. parseMessage only collects children whose names start with voice_, so
	 * keys need that prefix to be read back. Returns "" if serialization fails.
	 */
	public static String buildVoiceXml(int duration,Map<String, VoiceInfo> voices) {
		String xml = "";
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "root");
			
			serializer.startTag("", "c");
			serializer.startTag("", "t");
			serializer.text("4");
			serializer.endTag("", "t");

			serializer.startTag("", "length");
			serializer.text(duration+"");
			serializer.endTag("", "length");

			
			if(voices != null){
				Iterator iterator =voices.keySet().iterator();
				while(iterator.hasNext()){
					String key = (String) iterator.next();
					VoiceInfo voiceInfo = voices.get(key);
					
					serializer.startTag("", key);
					
					serializer.startTag("", "size");
					// The size tag is filled from the VoiceInfo's duration field.
					serializer.text(voiceInfo.duration+"");
					serializer.endTag("", "size");

					serializer.startTag("", "url");
					serializer.text(voiceInfo.url+"");
					serializer.endTag("", "url");
					
					serializer.endTag("", key);
					
				}
			}
						
			serializer.endTag("", "c");
					
			serializer.endTag("", "root");
			serializer.endDocument();
			
			xml = writer.toString();
		} catch (Exception e) {
			LOG.info(e);
		}
		return xml;
	}
	
	/**
	 * Writes a type 10 element that parseMessage turns into a TransferMessage: id becomes its
	 * name, txt its extra, piao its size and experience its offset. Returns "" if serialization
	 * fails.
	 */
	public static String buildExperienceXml(int id,String txt,long piao,long experience) {
		String xml = "";
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "root");
			
			serializer.startTag("", "c");
			serializer.startTag("", "t");
			serializer.text("10");
			serializer.endTag("", "t");
			
			serializer.startTag("", "id");
			serializer.text(id + "");
			serializer.endTag("", "id");
			
			serializer.startTag("", "txt");
			// A null txt is written as an empty element.
			if(txt == null){
				serializer.text("");
			}else{
				serializer.text(txt);
			}
			serializer.endTag("", "txt");

			serializer.startTag("", "piao");
			serializer.text(piao + "");
			serializer.endTag("", "piao");
			
			serializer.startTag("", "experience");
			serializer.text(experience + "");
			serializer.endTag("", "experience");
			
			serializer.endTag("", "c");
					
			serializer.endTag("", "root");
			serializer.endDocument();
			
			xml = writer.toString();
		} catch (Exception e) {
			LOG.info(e);
		}
		return xml;
	}

	/**
	 * Expects text in which each emoji appears as the placeholder token backed by an EmojiconSpan.
	 * The i-th placeholder match is paired with the i-th span returned by getSpans. The output
	 * alternates type 1 text and type 7 emoji elements in text order. For example, "hi" + token +
	 * "yo" with one span gives text "hi", the emoji, then text "yo". Null text or a serializer
	 * failure returns "".
	 */
	public static String buildSpannableXml(SpannableString text) {
		if (null != text) {
			EmojiconSpan[] spans = text.getSpans(0, text.length(), EmojiconSpan.class);
			int spanCount = spans.length;
			
			int textLength = text.length();

			// 占位符在文本中的位置及对应的表情
			class SpanRange {
				public int start;
				public int end;
				public String text;

				SpanRange(int rangeStart, int rangeEnd, String rangeText) {
					start = rangeStart;
					end = rangeEnd;
					text = rangeText;
				}
			}

			ArrayList<SpanRange> spanRanges = new ArrayList<SpanRange>();
			Matcher matcher = PLACEHOLDER_PATTERN.matcher(text);

			int i = 0;
			while (matcher.find()) {
				String placeHolder = matcher.group();
				
				int startIdx = matcher.start();
				int endIdx = matcher.end();
				
				SpanRange placeHolderRange = new SpanRange(startIdx, endIdx, spans[i++].getEmojiText());
				spanRanges.add(placeHolderRange);
				
				// Matching stops once every span has been used, so any further placeholders stay
				// in the output as ordinary text.
				if (spanCount == i) {
					break;
				}
			}
				
			int lastEnd = 0;
			
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			
			try {
				serializer.setOutput(writer);
				serializer.startDocument("UTF-8", true);
				serializer.startTag("", "root");
				
				SpanRange range;
				for (int j = 0, size = spanRanges.size(); j < size; j++) {
					range = spanRanges.get(j);
					int start = range.start;
					// Text is written only when there is a gap, so adjacent placeholders produce
					// consecutive emoji elements.
					if (start > lastEnd) {
						String textPart = text.subSequence(lastEnd, start).toString();
						writeTextSpan(serializer, textPart);
					}
					
					lastEnd = range.end;
					writeEmoji(serializer, range.text);
				}
				
				// Writes whatever follows the last placeholder, or the whole text when there were
				// no matches.
				if (textLength > lastEnd) {
					String textPart = text.subSequence(lastEnd, textLength).toString();
					writeTextSpan(serializer, textPart);
				}
				
				serializer.endTag("", "root");
				serializer.endDocument();
				
				return writer.toString();
			} catch (Exception e) {
				LOG.info(e);
			}
		}
		
		return "";
	}

	/**
	 * 生成只包含一个表情的消息XML
	 * @param text
	 * @return
	 */
	public static String buildTextXml(String text) {
		String xml = "";
		if (null != text) {
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			
			try {
				serializer.setOutput(writer);
				serializer.startDocument("UTF-8", true);
				serializer.startTag("", "root");
				
				writeEmoji(serializer, text);
				
				serializer.endTag("", "root");
				serializer.endDocument();
				
				xml = writer.toString();
			} catch (Exception e) {
				LOG.info(e);
			}
		}
		
		return xml;
	}
	
	/**
	 * 解析协议内容，解析为文本显示给其他类转换用
	 * @param data protocol
	 * @param fromSelf 推荐消息时，根据标志显示不同的文本
	 * @return DisplayText
	 */
	public static String toDisplayText(String data, boolean fromSelf) {
		// Summary text built up across the c elements. It stays "" for null or empty data, and the
		// raw data is returned unchanged if parsing throws.
		String express = "";
			
		if (data != null && data.length() != 0) {
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(new StringReader(data));
				int eventType = parser.getEventType();

				// As in parseMessage, these values carry over from one c element to the next.
				String txt = "";
				String title = "";
				String ext = "";
				int t = 0;
				boolean isFirst = true;
				
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String name = parser.getName(); 
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						if (name.equals("c")) {
							
						} else if (name.equals("t")) {
							try {
								t = Integer.valueOf(parser.nextText());
							} catch (NumberFormatException e) {
								t = 0;
							}
						} else if (name.equals("txt")) {
							txt = parser.nextText();
						} else if (name.equals("ext")) {
							ext = parser.nextText();
						} else if (name.equals("title")) {
							title = parser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						if (name.equals("c")) {
							if (0 == t) {
								express += "当前版本暂不支持此消息类型，请下载新版本查看";
							} else if (1 == t || 70 == t) {
								txt = unescapeCdata(txt);
								MessageParser msgParser = new MessageParser(txt);
								ArrayList<MessageSegment> segments = msgParser.getSegments();
								
								if (segments.size() > 0) {
									for (MessageSegment segment : segments) {
										if (null != segment) {
											if (segment.link) {
												if ("gvideo".equals(segment.type)) {
													express += "当前版本暂不支持此消息类型，请在PC上查看。";
												} else if ("room".equals(segment.type)) {
													// The room name is Base64-decoded with default
													// flags. If decoding fails or yields an empty
													// string, the raw name is used; if there is no name,
													// the id is used. For example, no name and id "88"
													// give "[房间邀请]88，房间号88".
													String roomName = segment.params.get("name");
													String id = segment.params.get("id");
													
													if (null != id) {
														String nickname = null;

														if (null != roomName) {
															try {
																nickname = new String(Base64.decode(roomName, 0));
															} catch (Exception e) {
																nickname = null;
															}
															
															if (null == nickname || nickname.isEmpty()) {
																nickname = roomName;
															}
														}
														
														if (null == nickname) {
															nickname = id;
														}
														
														if (null == nickname) {
															nickname = "";
														}
														
														if (null != id) {
															nickname = "[房间邀请]" + nickname + "，房间号" + id;
														}
														
														if (null != nickname && !nickname.isEmpty()) {
															express += nickname;
														}
													} else {
														// A room link without an id is shown as its raw
														// text.
														express += segment.raw;
													}
												}
											} else {
												express += segment.raw;
											}
										}
									}
								}
							} else if (2 == t || 7 == t) {
								express += "[表情]";
							} else if (3 == t) {
								express += "[图片]";
							} else if (4 == t) {
								express += "[语音]";
							} else if (10 == t) {
								express += txt;
							} else if (5 == t) {
								express += "视频";
							} else if (9 == t) {
								if(fromSelf) {
									express += "你推荐了" + title;
								} else {
									express += "向你推荐了" + title;
								}
								
							} else if (8 == t) {
								if(fromSelf) {
									express += "你推荐了" + title;
								} else {
									express += "向你推荐了" + title;
								}
							} else if (20 == t) {
								// Types 20, 21 and 22 replace the whole summary with the title of
								// the first such element only; later ones are ignored.
								if (isFirst) {
									express = title;
									isFirst = false;
								}
								
							} else if (21 == t) {
								if (isFirst) {
									express = title;
									isFirst = false;
								}
							} else if (22 == t) {
								if (isFirst) {
									express = title;
									isFirst = false;
								}
							} else if (30 == t) {
								// Type 30 discards everything accumulated so far and shows the
								// title with a link prefix.
								express = "[链接] " + title;
							} else if (1000000<=t && t<=10000000) {
								// Resource types show their ext text.
								express += ext;
							} else {
								express += "当前版本暂不支持此消息类型，请下载新版本查看";
							}
						} 
						break;
					case XmlPullParser.TEXT:
						break;
					}
					eventType = parser.next();
				}
			} catch (Exception e) {
				return data;
			}
		}
		
		return express;
	}
	
	/**
	 * Reads txt as a flat JSON object of string values into a map. An IOException is printed, and
	 * the pairs read before it are still returned.
	 */
	private static HashMap<String, String> parseJsonMap(String json) {
		HashMap<String, String> params = new HashMap<String, String>();

        JsonReader reader = new JsonReader(new StringReader(json));
        try {
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				String value = reader.nextString();
				params.put(name, value);
			}
			reader.endObject();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

        return params;
	}
	
	private static String unescapeCdata(String data) {
		// The pattern matches the literal text \]\]\> (a backslash before each character), so
		// "a\]\]\>b" becomes "a]]>b".
		String regExp = "\\\\]\\\\]\\\\>";
		return data.replaceAll(regExp, "]]>");
	}
}

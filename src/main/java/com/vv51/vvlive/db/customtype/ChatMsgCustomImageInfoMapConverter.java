/*
 * Stores a map of string keys to ChatMsgCustomImageInfo as one JSON object string and rebuilds the
 * map from it. toJson writes each key as a nested object with fixed field names, putting "" in
 * place of null strings. fromJson reads those objects back, starting each field from a default so
 * that missing fields still get values. A null or empty map becomes "", and "" or null reads back
 * as null rather than as an empty map.
 */
package com.vv51.vvlive.db.customtype;

import android.util.JsonReader;
import android.util.JsonWriter;

import com.vv51.vvlive.db.converter.PropertyConverter;
import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Iterator;

public class ChatMsgCustomImageInfoMapConverter implements PropertyConverter<ChatMsgCustomImageInfoMap, String> {
    @Override
    public ChatMsgCustomImageInfoMap convertToEntityProperty(String databaseValue) {

        return fromJson(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(ChatMsgCustomImageInfoMap entityProperty) {
        return toJson(entityProperty);
    }

    /**
     * A null writer skips the write entirely; a null value is written as defaultValue, which every
     * caller here passes as "".
     */
    private void setValue(JsonWriter jsonWriter, String key, String value, String defaultValue) throws IOException {
        if (jsonWriter != null) {
            if (value == null) {
                jsonWriter.name(key).value(defaultValue);//如果value为null,避免因此而崩溃
            } else {
                jsonWriter.name(key).value(value);
            }
        }
    }

    private String toJson(ChatMsgCustomImageInfoMap entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JsonWriter writer = null;
        try {
            // Output is buffered in memory through a UTF-8 writer, and the empty indent keeps the
            // JSON compact on one line.
            writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.setIndent("");
            writer.beginObject();
            // Entries are written in the HashMap's iteration order, so key order in the stored
            // string is not fixed.
            Iterator<String> itr = entityProperty.keySet().iterator();
            String key = null;
            ChatMsgCustomImageInfo data = null;
            while (itr.hasNext()) {
                key = itr.next();
                data = entityProperty.get(key);
                writer.name(key);
                writer.beginObject();
                setValue(writer, "small_fuzzy_img_uri", data.getSmall_fuzzy_img_uri(), "");
                setValue(writer, "small_img_uri", data.getSmall_img_uri(), "");
                setValue(writer, "big_img_uri", data.getBig_img_uri(), "");
                setValue(writer, "org_img_uri", data.getOrg_img_uri(), "");
                // These fields are written as JSON numbers and booleans, which fromJson reads back
                // with nextInt and nextBoolean.
                writer.name("org_img_size").value(data.getOrg_img_size());
                setValue(writer, "local_org_img_uri", data.getLocal_org_img_uri(), "");
                setValue(writer, "local_big_img_uri", data.getLocal_big_img_uri(), "");
                setValue(writer, "file_id", data.getFile_id(), "");
                setValue(writer, "file_ext", data.getFile_ext(), "");
                writer.name("isOrgImg").value(data.isOrgImg());
                writer.name("customImgStatus").value(data.getCustomImgStatus());
                writer.name("uploadProgress").value(data.getUploadProgress());
                writer.name("preuploadProgress").value(data.getPreuploadProgress());
                writer.name("downloadProgress").value(data.getDownloadProgress());
                writer.name("isSend").value(data.isSend());
                writer.endObject();
            }
            writer.endObject();
            // close flushes the buffered writer into out; without it toByteArray could return a
            // truncated document.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return new String(out.toByteArray());
    }

    /**
     * Expects one outer object whose values are objects; each inner object is scanned field by
     * field into locals before a single ChatMsgCustomImageInfo is built from them.
     */
    private ChatMsgCustomImageInfoMap fromJson(String entiryPropertyString) {
        if (entiryPropertyString == null || entiryPropertyString.length() == 0) {
            return null;
        }
        ChatMsgCustomImageInfoMap map = new ChatMsgCustomImageInfoMap();
        JsonReader reader = new JsonReader(new StringReader(entiryPropertyString));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                reader.beginObject();
                // Defaults for fields absent from the stored object: empty strings, isOrgImg true,
                // customImgStatus 4, progress values 0 and isSend false.
                String small_fuzzy_img_uri = "";
                String small_img_uri = "";
                String big_img_uri = "";
                String org_img_uri = "";
                String local_org_img_uri = "";
                String local_big_img_uri = "";
                String file_id = "";
                String file_ext = "";
                boolean isOrgImg = true;
                int customImgStatus = 4;
                // Null marks org_img_size as absent, so the setter below keeps whatever value a
                // new ChatMsgCustomImageInfo already holds.
                Integer org_img_size = null;
                short uploadProgress = 0;
                short preuploadProgress = 0;
                short downloadProgress = 0;
                boolean isSend = false;
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("small_fuzzy_img_uri")) {
                        small_fuzzy_img_uri = reader.nextString();
                    } else if (name.equals("small_img_uri")) {
                        small_img_uri = reader.nextString();
                    } else if (name.equals("big_img_uri")) {
                        big_img_uri = reader.nextString();
                    } else if (name.equals("org_img_uri")) {
                        org_img_uri = reader.nextString();
                    } else if (name.equals("org_img_size")) {
                        org_img_size = reader.nextInt();
                    } else if (name.equals("local_org_img_uri")) {
                        local_org_img_uri = reader.nextString();
                    } else if (name.equals("local_big_img_uri")) {
                        local_big_img_uri = reader.nextString();
                    } else if (name.equals("file_id")) {
                        file_id = reader.nextString();
                    } else if (name.equals("file_ext")) {
                        file_ext = reader.nextString();
                    } else if (name.equals("isOrgImg")) {
                        isOrgImg = reader.nextBoolean();
                    } else if (name.equals("customImgStatus")) {
                        customImgStatus = reader.nextInt();
                    } else if (name.equals("uploadProgress")) {
                        // The int is narrowed to short, so values above 32767 wrap; for example
                        // 40000 becomes -25536.
                        uploadProgress = (short)reader.nextInt();
                    } else if (name.equals("preuploadProgress")) {
                        preuploadProgress = (short)reader.nextInt();
                    } else if (name.equals("downloadProgress")) {
                        downloadProgress = (short)reader.nextInt();
                    } else if (name.equals("isSend")) {
                        isSend = reader.nextBoolean();
                    }
                }
                ChatMsgCustomImageInfo data = new ChatMsgCustomImageInfo();
                data.setSmall_fuzzy_img_uri(small_fuzzy_img_uri);
                data.setSmall_img_uri(small_img_uri);
                data.setBig_img_uri(big_img_uri);
                data.setOrg_img_uri(org_img_uri);
                data.setOrg_img_size(org_img_size != null ? org_img_size : data.getOrg_img_size());
                data.setLocal_big_img_uri(local_big_img_uri);
                data.setLocal_org_img_uri(local_org_img_uri);
                data.setFile_id(file_id);
                data.setFile_ext(file_ext);
                data.setIsOrgImg(isOrgImg);
                data.setCustomImgStatus(customImgStatus);
                data.setUploadProgress(uploadProgress);
                data.setPreuploadProgress(preuploadProgress);
                data.setDownloadProgress(downloadProgress);
                data.setIsSend(isSend);
                // A key that appears twice keeps the later object, because put replaces the
                // earlier entry.
                map.put(key, data);
                // endObject must run after the inner loop has consumed every field of this entry,
                // so that the outer loop sees the next key.
                reader.endObject();
            }
            reader.endObject();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }
}

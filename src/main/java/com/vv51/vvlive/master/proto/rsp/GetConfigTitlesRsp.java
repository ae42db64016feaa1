/*
 * Response holding a configuration version string and the list of ConfigTitle entries it
 * describes.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetConfigTitlesRsp extends VVProtoRsp {
	/**
	 * 配置版本号
	 */
	public String version;
	/**
	 * 勋章列表，每个配置的组成以下格式的json： {"titleID"：, "imgUrl"：,"imgWidth"：,"imgHeight"：,
	 * "title"：,}
	 */
	public List<ConfigTitle> configTitles;

}

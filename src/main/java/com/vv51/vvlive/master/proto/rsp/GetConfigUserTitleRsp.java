/*
 * Response carrying an array of Config entries, each with an id, image URL, image size and title.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetConfigUserTitleRsp extends VVProtoRsp {

	public static class Config {
		public int ID;
		public String imgUrl;
		public int imgWidth;
		public int imgHeight;
		public String title;

	}

	public Config[] config;

}

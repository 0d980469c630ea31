/*
 * Models the video-education JSON response with one recursive type. The outer object carries a
 * status and the video list, and each list entry reuses the class for its title, image, length and
 * size, all as unparsed strings.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 
 * 描述: “视频宣教”解析JSON数据
 * @ClassName: MoviesData
 */
public class MoviesData extends BaseBean {
	/**
	 * This field is separate from what the class inherits from BaseBean, and getStatus returns
	 * this field.
	 */
	private BaseBean status;
	private String length;
	private String size;
	private String title;
	private String image;
	private ArrayList<MoviesData> video;

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public ArrayList<MoviesData> getVideo() {
		return video;
	}

	public void setVideo(ArrayList<MoviesData> video) {
		this.video = video;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

}

package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 * 视频直播数据
 *
 */
public class VideoData extends BaseBean{

	/**
	 * Size, length and title are kept as the raw strings received.
	 */
	private String tilte; // 标题
	private String size; //对应视频文件大小
	private String image;//对应缩略图或视频小图标
	private String length;
	/**
	 * One VideoData either describes a single video or, together with status, carries the whole
	 * list of nested VideoData entries.
	 */
	private ArrayList<VideoData> video;//voide数据列表
	private BaseBean status;
	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}
	/**
	 * @return the length
	 */
	public String getLength() {
		return length;
	}
	/**
	 * @return the size
	 */
	public String getSize() {
		return size;
	}
	/**
	 * @return the status
	 */
	public BaseBean getStatus() {
		return status;
	}
	/**
	 * @return the tilte
	 */
	public String getTilte() {
		return tilte;
	}
	/**
	 * @return the video list
	 */
	public  ArrayList<VideoData> getVideo() {
		return video;
	}
	/**
	 * @param image the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(String length) {
		this.length = length;
	}
	/**
	 * @param size the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(BaseBean status) {
		this.status = status;
	}
	/**
	 * @param tilte the tilte to set
	 */
	public void setTilte(String tilte) {
		this.tilte = tilte;
	}
	/**
	 * @param video the video list to set
	 */
	public void setVideo(ArrayList<VideoData> video) {
		this.video = video;
	}
}

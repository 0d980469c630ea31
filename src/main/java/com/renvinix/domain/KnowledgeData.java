package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.util.ArrayList;

/**
 *描述: “基金知识”解析JSON数据（分类列表 knowledgetype 与知识列表 knowledge）
 * @ClassName: KnowledgeData
 */
public class KnowledgeData extends BaseBean {
	/**
	 * The class extends BaseBean and also carries its own status BaseBean, so the two are separate
	 * objects.
	 */
	private BaseBean status;
	/**
	 * Category entries (title, typeid) and knowledge entries (id, title, subtitle, url) are
	 * KnowledgeData items of this same type. They are null, not empty, when absent.
	 */
	private ArrayList<KnowledgeData> knowledgetype;
	private ArrayList<KnowledgeData> knowledge;
	private String id;
	private String title;
	private String subtitle;
	private String url;
	private String typeid;

	public BaseBean getStatus() {
		return status;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public ArrayList<KnowledgeData> getKnowledgetype() {
		return knowledgetype;
	}

	public void setKnowledgetype(ArrayList<KnowledgeData> knowledgetype) {
		this.knowledgetype = knowledgetype;
	}

	public ArrayList<KnowledgeData> getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(ArrayList<KnowledgeData> knowledge) {
		this.knowledge = knowledge;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
}

/*
 * Holds one node of a response tree as plain string fields plus nested children, with getters and
 * setters that only store and return references. The same class serves for the outer object and
 * for its children: common holds one nested instance, context and alphabetical hold lists of them,
 * and table holds TableData rows. Nothing is copied, so if a caller changes a list after passing
 * it to a setter, the getter shows that change. The class is Serializable, and respType is the one
 * field left out of Java serialization.
 */
package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ArchiveByFundData extends BaseBean implements Serializable {

	private BaseBean status;
	/**
	 * Marked transient, so after Java deserialization this is null whatever was set before. The
	 * accessors for it override methods declared in BaseBean.
	 */
	private transient String respType;
	private String columns;
	private String title;
	private String header;
	private String footer;
	private String issue;
	private String id;
	private String type;
	private String model;
	private String content;
	private String chanelcode;
	private String html;
	private String fundcode;
	/**
	 * Nesting can go to any depth, and Java serialization follows every reachable instance. The
	 * status object and each TableData in table must therefore be serializable too, or writeObject
	 * throws NotSerializableException.
	 */
	private ArchiveByFundData common;
	private ArrayList<ArchiveByFundData> context;
	private ArrayList<ArchiveByFundData> alphabetical;
	private ArrayList<TableData> table;

	public ArrayList<ArchiveByFundData> getAlphabetical() {
		return alphabetical;
	}

	public String getChanelcode() {
		return chanelcode;
	}

	public String getColumns() {
		return columns;
	}

	public ArchiveByFundData getCommon() {
		return common;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<ArchiveByFundData> getContext() {
		return context;
	}

	public String getFooter() {
		return footer;
	}

	public String getFundcode() {
		return fundcode;
	}

	public String getHeader() {
		return header;
	}

	public String getHtml() {
		return html;
	}

	public String getId() {
		return id;
	}

	public String getIssue() {
		return issue;
	}

	public String getModel() {
		return model;
	}

	@Override
	public String getRespType() {
		return respType;
	}

	public BaseBean getStatus() {
		return status;
	}

	public ArrayList<TableData> getTable() {
		return table;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setAlphabetical(ArrayList<ArchiveByFundData> alphabetical) {
		this.alphabetical = alphabetical;
	}

	public void setChanelcode(String chanelcode) {
		this.chanelcode = chanelcode;
	}

	public void setColumns(String columns) {
		this.columns = columns;
	}

	public void setCommon(ArchiveByFundData common) {
		this.common = common;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContext(ArrayList<ArchiveByFundData> context) {
		this.context = context;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public void setModel(String model) {
		this.model = model;
	}

	@Override
	public void setRespType(String respType) {
		this.respType = respType;
	}

	public void setStatus(BaseBean status) {
		this.status = status;
	}

	public void setTable(ArrayList<TableData> table) {
		this.table = table;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

}

/*
 * Holds a repository document's metadata, filled through public setters and read through the
 * IDocumentInfo getters. The setters store what they receive without checks, and the fields do not
 * constrain each other; for example, hasInstance and instanceCount are set separately. Two getters
 * derive second-based local timestamps from the stored dates through convert2OldStyle.
 */
package com.torvevia.rebean.wi.impl.model.repository;

import com.torvevia.rebean.wi.model.repository.IDocumentInfo;

import java.util.Date;
import java.util.TimeZone;

public class DocumentInfo implements IDocumentInfo {

	private String cuid;
	private int id;
	private IDocumentInfo.Type type;
	private String foldercuid;
	private int folderid;
	private String name;
	private String mlname;
	private int targetid;
	private String desc;
	private String mldesc;
	private String keywords;
	private String owner;

	private int docsize;
	private Date creationTime;
	private Date lastUpdateDate;
	
	private boolean hasInstance;
	private int instanceCount;

	private boolean isLocalized;

	@Override
	public String getCUID() {
		return cuid;
	}

	@Override
	public int getID() {
		return id;
	}

	@Override
	public IDocumentInfo.Type getType() {
		return type;
	}

	@Override
	public String getFolderCUID() {
		return foldercuid;
	}

	@Override
	public int getFolderID() {
		return folderid;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getMLName() {
		return mlname;
	}

	@Override
	public int getTargetID() {
		return targetid;
	}

	@Override
	public String getDescription() {
		return desc;
	}

	@Override
	public String getMLDescription() {
		return mldesc;
	}

	@Override
	public String getKeyWords() {
		return keywords;
	}

	@Override
	public String getOwner() {
		return owner;
	}

	@Override
	public int getDocSize() {
		return docsize;
	}

	@Override
	public Date getCreationTime() {
		return creationTime;
	}

	@Override
	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}
	
	/**
	 * Requires creationTime to be set, since a null date fails with NullPointerException inside
	 * convert2OldStyle; the same holds for lastUpdateDate below.
	 */
	@Override
	public int getCreationTimeLocal() {
		return convert2OldStyle(creationTime);
	}

	@Override
	public int getLastUpdateDateLocal() {
		return convert2OldStyle(lastUpdateDate);
	}

	@Override
	public boolean isLocalized() {
		return isLocalized;
	}

	@Override
	public int getInstanceCount() {
		return instanceCount;
	}

	@Override
	public boolean hasInstance() {
		return hasInstance;
	}

	public void setCUID(String cuid) {
		this.cuid = cuid;
	}

	public void setID(int id) {
		this.id = id;
	}

	public void setType(IDocumentInfo.Type type) {
		this.type = type;
	}

	public void setFolderCUID(String foldercuid) {
		this.foldercuid = foldercuid;
	}

	public void setFolderID(int folderid) {
		this.folderid = folderid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMLName(String mlname) {
		this.mlname = mlname;
	}

	public void setTargetID(int targetid) {
		this.targetid = targetid;
	}

	public void setDescription(String desc) {
		this.desc = desc;
	}

	public void setMLDescription(String mldesc) {
		this.mldesc = mldesc;
	}

	public void setKeyWords(String keywords) {
		this.keywords = keywords;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setDocSize(int docsize) {
		this.docsize = docsize;
	}

	/**
	 * The Date reference is stored as given, so later changes to that object show through the
	 * getters.
	 */
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setLocalized(boolean isLocalized) {
		this.isLocalized = isLocalized;
	}

	public void setInstanceCount(int instanceCount) {
		this.instanceCount = instanceCount;
	}

	public void setHasInstance(boolean hasInstance) {
		this.hasInstance = hasInstance;
	}
	
	/**
	 * Adds the default time zone's offset to the UTC milliseconds and converts the sum to whole
	 * seconds. The offset is the one in force at the current moment, not at the given date.
	 * Example: 1,000,000 ms with a one-hour offset of 3,600,000 ms gives (1,000,000 + 3,600,000) /
	 * 1000 = 4600. The long result is narrowed to int, so values beyond the int range keep only
	 * their low 32 bits.
	 */
	private int convert2OldStyle(Date utc) {
		TimeZone tz = TimeZone.getDefault();
		// add the offset to the local time in order to timeshift it...
		return (int) ((utc.getTime() + tz.getOffset(System.currentTimeMillis())) / 1000L);
	}

	/**
	 * Lists every field; dates print through Date.toString, and null fields print as "null".
	 */
	@Override
	public String toString() {
		return "DocumentInfo [cuid=" + cuid + ", id=" + id + ", type=" + type + ", foldercuid=" + foldercuid
				+ ", folderid=" + folderid + ", name=" + name + ", mlname=" + mlname + ", targetid=" + targetid
				+ ", desc=" + desc + ", mldesc=" + mldesc + ", keywords=" + keywords + ", owner=" + owner + ", docsize="
				+ docsize + ", creationTime=" + creationTime + ", lastUpdateDate=" + lastUpdateDate + ", hasInstance="
				+ hasInstance + ", instanceCount=" + instanceCount + ", isLocalized=" + isLocalized + "]";
	}

	
}

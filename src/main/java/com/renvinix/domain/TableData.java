package com.renvinix.domain;

import java.io.Serializable;

/**
 * ArchiveByFundData.table 的元素。Serializable because ArchiveByFundData is; no member is read
 * anywhere yet.
 */
public class TableData implements Serializable {
}

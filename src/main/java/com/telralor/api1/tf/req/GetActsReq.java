/*
 * Holds a request with a header struct, an optional int sort, a page struct and a drId string, and
 * moves it to and from Thrift protocols. read and write look up a scheme factory in the static
 * schemes map by the protocol's scheme class, and the standard scheme then walks the fields by
 * numeric id. A header, page or drId counts as present when it is non-null, while sort's presence
 * lives in bit 0 of __isset_bitfield, so its value and its presence can differ. Java serialization
 * goes through the same read/write using the compact protocol. equals, hashCode and compareTo all
 * check each field's presence before its value, in field-id order.
 */
package com.telralor.api1.tf.req;

import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.ReqHeader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Instances are mutable, so copies made with deepCopy or the copy constructor are the way to share
 * a request without aliasing its nested structs.
 */
@SuppressWarnings({ "rawtypes", "serial", "unused", "unchecked" })
public class GetActsReq implements org.apache.thrift.TBase<GetActsReq, GetActsReq._Fields>, java.io.Serializable,
		Cloneable, Comparable<GetActsReq> {

	// Ties each field's wire id (1 to 4) to its name; the ids must match the TField descriptors
	// and the switch cases in the scheme.
	public static enum _Fields implements org.apache.thrift.TFieldIdEnum {
		HEADER((short) 1, "header"), SORT((short) 2, "sort"), PAGE((short) 3, "page"), DR_ID((short) 4, "drId");

		private static final Map<String, com.telralor.api1.tf.req.GetActsReq._Fields> byName;

		static {
			// Filled once at class load from every constant, so findByName returns null for any
			// name that is not exactly one of the four field names.
			byName = new HashMap();
			EnumSet enumSet = EnumSet.allOf(_Fields.class);
			Iterator iterator = enumSet.iterator();
			while (iterator.hasNext()) {
				com.telralor.api1.tf.req.GetActsReq._Fields e = (com.telralor.api1.tf.req.GetActsReq._Fields) iterator.next();
				byName.put(e.getFieldName(), e);
			}
		}

		public static com.telralor.api1.tf.req.GetActsReq._Fields findByName(String name) {
			return byName.get(name);
		}

		/**
		 * Ids with no field, such as 0 or 5, give null, which the caller must handle.
		 */
		public static com.telralor.api1.tf.req.GetActsReq._Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return HEADER;
			case 2:
				return SORT;
			case 3:
				return PAGE;
			case 4:
				return DR_ID;
			default:
				return null;
			}
		}

		/**
		 * Turns the null from findByThriftId into an exception, for callers that treat an unknown
		 * id as an error.
		 */
		public static com.telralor.api1.tf.req.GetActsReq._Fields findByThriftIdOrThrow(int fieldId) {
			com.telralor.api1.tf.req.GetActsReq._Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
			} else {
				return fields;
			}
		}

		private final short _thriftId;

		private final String _fieldName;

		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		public String getFieldName() {
			return this._fieldName;
		}

		public short getThriftFieldId() {
			return this._thriftId;
		}
	}

	// An int cannot be null, so sort needs its own presence flag: bit __SORT_ISSET_ID (0) is set
	// when sort has been assigned, and a stored 0 alone says nothing about presence.
	private byte __isset_bitfield = 0;

	private static class GetActsReqStandardScheme
			extends org.apache.thrift.scheme.StandardScheme<com.telralor.api1.tf.req.GetActsReq> {

		private GetActsReqStandardScheme() {
		}

		/**
		 * Reads field headers until the STOP marker. A known id is accepted only with its expected
		 * wire type; otherwise its value is skipped, so a peer sending id 2 as a string leaves
		 * sort unset instead of failing. Unknown ids are skipped the same way.
		 */
		public void read(TProtocol iprot, com.telralor.api1.tf.req.GetActsReq struct) throws TException {
			TField schemeField;
			for (iprot.readStructBegin(); true; ) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == TType.STRUCT) {
						// The fresh header is attached before its contents are read, so if the
						// nested read throws, struct.header is left partly filled.
						ReqHeader header = new ReqHeader();
						struct.header = header;
						struct.header.read(iprot);
						struct.setHeaderIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == TType.I32) {
						int sort = iprot.readI32();
						struct.sort = sort;
						struct.setSortIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == TType.STRUCT) {
						Page page = new Page();
						struct.page = page;
						struct.page.read(iprot);
						struct.setPageIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == TType.STRING) {
						String drId = iprot.readString();
						struct.drId = drId;
						struct.setDrIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				iprot.readFieldEnd();
			}

			iprot.readStructEnd();
			// Runs after the whole struct is consumed; it only checks the nested header and page,
			// so a missing field never rejects input here.
			struct.validate();
		}

		/**
		 * Validates first, then writes the fields in id order. Null objects are omitted, and sort
		 * is written only when its bit is set, so an unset sort holding 0 is left out while an
		 * explicitly set 0 is sent.
		 */
		public void write(TProtocol oprot, com.telralor.api1.tf.req.GetActsReq struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(com.telralor.api1.tf.req.GetActsReq.STRUCT_DESC);
			if (struct.header != null) {
				oprot.writeFieldBegin(com.telralor.api1.tf.req.GetActsReq.HEADER_FIELD_DESC);
				struct.header.write(oprot);
				oprot.writeFieldEnd();
			}

			if (struct.isSetSort()) {
				oprot.writeFieldBegin(com.telralor.api1.tf.req.GetActsReq.SORT_FIELD_DESC);
				oprot.writeI32(struct.sort);
				oprot.writeFieldEnd();
			}

			if (struct.page != null) {
				oprot.writeFieldBegin(com.telralor.api1.tf.req.GetActsReq.PAGE_FIELD_DESC);
				struct.page.write(oprot);
				oprot.writeFieldEnd();
			}

			if (struct.drId != null) {
				oprot.writeFieldBegin(com.telralor.api1.tf.req.GetActsReq.DR_ID_FIELD_DESC);
				oprot.writeString(struct.drId);
				oprot.writeFieldEnd();
			}

			// The stop marker ends the field list; the read loop depends on it to terminate.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	// Each getScheme call returns a new scheme, which holds no state of its own.
	private static class GetActsReqStandardSchemeFactory implements SchemeFactory {

		private GetActsReqStandardSchemeFactory() {
		}

		public com.telralor.api1.tf.req.GetActsReq.GetActsReqStandardScheme getScheme() {
			return new GetActsReqStandardScheme();
		}
	}

	private static final TStruct STRUCT_DESC = new TStruct("GetActsReq");

	private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);

	private static final TField SORT_FIELD_DESC = new TField("sort", TType.I32, (short) 2);

	private static final TField PAGE_FIELD_DESC = new TField("page", TType.STRUCT, (short) 3);

	private static final TField DR_ID_FIELD_DESC = new TField("drId", TType.STRING, (short) 4);

	// Only StandardScheme is registered in the static block, so a protocol's getScheme() must
	// return StandardScheme.class for read and write to find a factory.
	private static final Map<java.lang.Class<? extends IScheme>, SchemeFactory> schemes;

	// Index of sort's bit in __isset_bitfield; isSetSort, setSortIsSet and unsetSort pass the
	// literal 0, so the two must stay in step.
	private static final int __SORT_ISSET_ID = 0;

	private ReqHeader header;

	private int sort;

	private Page page;

	private String drId;

	private static final _Fields[] optionals;

	public static final Map<com.telralor.api1.tf.req.GetActsReq._Fields, FieldMetaData> metaDataMap;

	public GetActsReq() {
	}

	// Leaves sort unset (bit clear, value 0); only the three object fields are assigned.
	public GetActsReq(ReqHeader header, Page page, String drId) {
		this();
		this.header = header;
		this.page = page;
		this.drId = drId;
	}

	// Copying the bitfield carries sort's presence over with its value. Header and page are
	// rebuilt through their own copy constructors, so the copy shares no mutable nested struct;
	// drId is a String and is shared as is.
	public GetActsReq(GetActsReq other) {
		this.__isset_bitfield = other.__isset_bitfield;
		if (other.isSetHeader()) {
			this.header = new ReqHeader(other.header);
		}

		this.sort = other.sort;
		if (other.isSetPage()) {
			this.page = new Page(other.page);
		}

		if (other.isSetDrId()) {
			this.drId = other.drId;
		}

	}

	// Clears the presence bits so sort's state comes only from the stream, then decodes with the
	// compact protocol. Thrift errors are wrapped as IOException, the only checked exception Java
	// serialization allows here.
	private void readObject(ObjectInputStream in) throws IOException {
		try {
			this.__isset_bitfield = 0;
			this.read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	// Must use the same compact protocol as readObject, or a serialized instance will not read
	// back.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	// Clearing sort's bit makes it absent, and zeroing the value as well keeps getSort consistent
	// with a new instance.
	public void clear() {
		this.header = null;
		this.setSortIsSet(false);
		this.sort = 0;
		this.page = null;
		this.drId = null;
	}

	// An object of another class is ordered by class-name comparison. Otherwise fields are
	// compared in id order, presence before value, where unset sorts before set because false
	// compares below true. Example: both headers null, this sort unset and other sort 5 gives -1,
	// whatever page and drId hold.
	public int compareTo(com.telralor.api1.tf.req.GetActsReq other) {
		if (!GetActsReq.class.equals(other.getClass())) {
			return GetActsReq.class.getName().compareTo(other.getClass().getName());
		} else {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(this.isSetHeader()).compareTo(other.isSetHeader());
			if (lastComparison != 0) {
				return lastComparison;
			} else {
				if (this.isSetHeader()) {
					lastComparison = TBaseHelper.compareTo(this.header, other.header);
					if (lastComparison != 0) {
						return lastComparison;
					}
				}

				lastComparison = Boolean.valueOf(this.isSetSort()).compareTo(other.isSetSort());
				if (lastComparison != 0) {
					return lastComparison;
				} else {
					if (this.isSetSort()) {
						lastComparison = TBaseHelper.compareTo(this.sort, other.sort);
						if (lastComparison != 0) {
							return lastComparison;
						}
					}

					lastComparison = Boolean.valueOf(this.isSetPage()).compareTo(other.isSetPage());
					if (lastComparison != 0) {
						return lastComparison;
					} else {
						if (this.isSetPage()) {
							lastComparison = TBaseHelper.compareTo(this.page, other.page);
							if (lastComparison != 0) {
								return lastComparison;
							}
						}

						lastComparison = Boolean.valueOf(this.isSetDrId()).compareTo(other.isSetDrId());
						if (lastComparison != 0) {
							return lastComparison;
						} else {
							if (this.isSetDrId()) {
								lastComparison = TBaseHelper.compareTo(this.drId, other.drId);
								if (lastComparison != 0) {
									return lastComparison;
								}
							}

							return 0;
						}
					}
				}
			}
		}
	}

	public com.telralor.api1.tf.req.GetActsReq deepCopy() {
		return new com.telralor.api1.tf.req.GetActsReq(this);
	}

	// Two sort fields that are both unset count as equal even if their stored ints differ, because
	// values are compared only when both sides are present.
	public boolean equals(com.telralor.api1.tf.req.GetActsReq that) {
		if (that == null) {
			return false;
		} else {
			boolean this_present_header = this.isSetHeader();
			boolean that_present_header = that.isSetHeader();
			if (!this_present_header && !that_present_header) {
			}

			else if (this_present_header && that_present_header) {
				if (!this.header.equals(that.header)) {
					return false;
				}
			} else {
				return false;
			}

			boolean this_present_sort = this.isSetSort();
			boolean that_present_sort = that.isSetSort();
			if (!this_present_sort && !that_present_sort) {
			}

			else if (this_present_sort && that_present_sort) {
				if (this.sort != that.sort) {
					return false;
				}
			} else {
				return false;
			}

			boolean this_present_page = this.isSetPage();
			boolean that_present_page = that.isSetPage();
			if (!this_present_page && !that_present_page) {
			}

			else if (this_present_page && that_present_page) {
				if (!this.page.equals(that.page)) {
					return false;
				}
			} else {
				return false;
			}

			boolean this_present_drId = this.isSetDrId();
			boolean that_present_drId = that.isSetDrId();
			if (!this_present_drId && !that_present_drId) {
			}

			else if (this_present_drId && that_present_drId) {
				if (!this.drId.equals(that.drId)) {
					return false;
				}
			} else {
				return false;
			}

			return true;
		}
	}

	// Any non-GetActsReq argument, subclasses aside, is unequal rather than an error.
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		} else {
			return that instanceof com.telralor.api1.tf.req.GetActsReq ? this.equals((com.telralor.api1.tf.req.GetActsReq) that)
					: false;
		}
	}

	public com.telralor.api1.tf.req.GetActsReq._Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public java.lang.String getDrId() {
		return this.drId;
	}

	// SORT is returned boxed even when unset, so a caller sees 0 rather than null and should check
	// isSet(SORT).
	public java.lang.Object getFieldValue(com.telralor.api1.tf.req.GetActsReq._Fields field) {
		switch (field) {
		case HEADER:
			return this.getHeader();
		case SORT:
			return this.getSort();
		case PAGE:
			return this.getPage();
		case DR_ID:
			return this.getDrId();
		default:
			throw new IllegalStateException();
		}
	}

	public ReqHeader getHeader() {
		return this.header;
	}

	public Page getPage() {
		return this.page;
	}

	public int getSort() {
		return this.sort;
	}

	// Mixes presence flags and present values in the same order equals checks them, so equal
	// objects hash the same. An unset sort adds only false, keeping its stale value out of the
	// hash.
	public int hashCode() {
		List<Object> list = new ArrayList();
		boolean present_header = this.isSetHeader();
		list.add(Boolean.valueOf(present_header));
		if (present_header) {
			list.add(this.header);
		}

		boolean present_sort = this.isSetSort();
		list.add(Boolean.valueOf(present_sort));
		if (present_sort) {
			list.add(Integer.valueOf(this.sort));
		}

		boolean present_page = this.isSetPage();
		list.add(Boolean.valueOf(present_page));
		if (present_page) {
			list.add(this.page);
		}

		boolean present_drId = this.isSetDrId();
		list.add(Boolean.valueOf(present_drId));
		if (present_drId) {
			list.add(this.drId);
		}

		return list.hashCode();
	}

	// A null field is rejected up front rather than falling into the switch.
	public boolean isSet(com.telralor.api1.tf.req.GetActsReq._Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		} else {
			switch (field) {
			case HEADER:
				return this.isSetHeader();
			case SORT:
				return this.isSetSort();
			case PAGE:
				return this.isSetPage();
			case DR_ID:
				return this.isSetDrId();
			default:
				throw new IllegalStateException();
			}
		}
	}

	// Object fields have no presence bit; null alone means unset, so setting drId to null also
	// unsets it.
	public boolean isSetDrId() {
		return this.drId != null;
	}

	public boolean isSetHeader() {
		return this.header != null;
	}

	public boolean isSetPage() {
		return this.page != null;
	}

	public boolean isSetSort() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	// Hands off to the registered standard scheme, which fills this instance field by field and
	// validates at the end.
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void setDrId(String drId) {
		this.drId = drId;
	}

	// Passing true does nothing, since drId becomes present only once a non-null value is
	// assigned.
	public void setDrIdIsSet(boolean value) {
		if (!value) {
			this.drId = null;
		}

	}

	// A null value unsets the field. For SORT the value must be an Integer, which is unboxed and
	// marks sort as set; another type throws ClassCastException.
	public void setFieldValue(com.telralor.api1.tf.req.GetActsReq._Fields field, java.lang.Object value) {
		switch (field) {
		case HEADER:
			if (value == null) {
				this.unsetHeader();
			} else {
				this.setHeader((ReqHeader) value);
			}
			break;
		case SORT:
			if (value == null) {
				this.unsetSort();
			} else {
				this.setSort(((Integer) value));
			}
			break;
		case PAGE:
			if (value == null) {
				this.unsetPage();
			} else {
				this.setPage((Page) value);
			}
			break;
		case DR_ID:
			if (value == null) {
				this.unsetDrId();
			} else {
				this.setDrId((String) value);
			}
		}

	}

	public void setHeader(ReqHeader header) {
		this.header = header;
	}

	public void setHeaderIsSet(boolean value) {
		if (!value) {
			this.header = null;
		}

	}

	public void setPage(Page page) {
		this.page = page;
	}

	public void setPageIsSet(boolean value) {
		if (!value) {
			this.page = null;
		}

	}

	// Setting the value also sets the presence bit, so a later write includes sort even when it is
	// 0.
	public void setSort(int sort) {
		this.sort = sort;
		this.setSortIsSet(true);
	}

	public void setSortIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
	}

	// sort is printed only when set, while the object fields always appear and show null when
	// absent.
	public java.lang.String toString() {
		StringBuilder sb = new StringBuilder("GetActsReq(");
		sb.append("header:");
		if (this.header == null) {
			sb.append("null");
		} else {
			sb.append(this.header);
		}

		if (this.isSetSort()) {
			sb.append(", ");
			sb.append("sort:");
			sb.append(this.sort);
		}

		sb.append(", ");
		sb.append("page:");
		if (this.page == null) {
			sb.append("null");
		} else {
			sb.append(this.page);
		}

		sb.append(", ");
		sb.append("drId:");
		if (this.drId == null) {
			sb.append("null");
		} else {
			sb.append(this.drId);
		}

		sb.append(")");
		return sb.toString();
	}

	public void unsetDrId() {
		this.drId = null;
	}

	public void unsetHeader() {
		this.header = null;
	}

	public void unsetPage() {
		this.page = null;
	}

	// Only the bit is cleared; the old value stays. Example: after setSort(7) and then
	// unsetSort(), isSetSort() is false but getSort() still returns 7.
	public void unsetSort() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
	}

	// No field is required, so only the nested header and page, when present, get their own
	// checks.
	public void validate() throws TException {
		if (this.header != null) {
			this.header.validate();
		}

		if (this.page != null) {
			this.page.validate();
		}

	}

	// Uses the same scheme lookup as read, so it has the same requirement on the protocol's scheme
	// class.
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	static {
		schemes = new HashMap();
		schemes.put(StandardScheme.class, new GetActsReq.GetActsReqStandardSchemeFactory());
		// SORT is the only field declared optional, matching the presence-bit handling above; the
		// other three use default requirement.
		optionals = new _Fields[] { _Fields.SORT };
		// An EnumMap keeps entries in field-id order. The finished map is wrapped as unmodifiable
		// and registered against GetActsReq.class so Thrift metadata lookups can find it.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
		tmpMap.put(_Fields.HEADER,
				new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ReqHeader.class)));
		tmpMap.put(_Fields.SORT, new FieldMetaData("sort", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.PAGE, new FieldMetaData("page", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Page.class)));
		tmpMap.put(_Fields.DR_ID, new FieldMetaData("drId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(GetActsReq.class, metaDataMap);
	}

}

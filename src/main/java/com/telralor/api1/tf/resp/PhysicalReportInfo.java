/*
 * Holds a report record made of four text fields and an optional integer status, and moves it
 * through Apache Thrift protocols. For each string field, "set" simply means non-null;
 * reportStatus is a primitive, so bit 0 of __isset_bitfield records whether it is set. read and
 * write look up a scheme factory in a static map, using the scheme class the protocol reports; the
 * static block registers one factory, for StandardScheme. Java serialization reuses the same read
 * and write over a compact protocol. equals, hashCode and compareTo all check whether each field
 * is set before comparing its value, so an unset field never matches a set one.
 */
package com.telralor.api1.tf.resp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class PhysicalReportInfo implements TBase<PhysicalReportInfo, PhysicalReportInfo._Fields>, java.io.Serializable,
		Cloneable, Comparable<PhysicalReportInfo> {
	/**
	 * Unmodifiable per-field metadata, built once at class load and also registered with
	 * FieldMetaData under this class.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	/**
	 * Lists the fields whose requirement type is OPTIONAL; here that is REPORT_STATUS alone,
	 * matching its entry in metaDataMap.
	 */
	private static final _Fields[] optionals;
	/**
	 * Bit position in __isset_bitfield that marks reportStatus as set; the accessors pass the
	 * literal 0, which equals this value.
	 */
	private static final int __REPORTSTATUS_ISSET_ID = 0;
	private static final TStruct STRUCT_DESC = new TStruct("PhysicalReportInfo");
	/**
	 * Field ids 1 to 5 and their wire types here must agree with the cases in the scheme's read
	 * switch and with _Fields.findByThriftId, or fields would be skipped on read.
	 */
	private static final TField PHYSICAL_DATE_FIELD_DESC = new TField("physicalDate", TType.STRING, (short) 1);
	private static final TField PACKAGES_NAME_FIELD_DESC = new TField("packagesName", TType.STRING, (short) 2);
	private static final TField PHYSICAL_ID_FIELD_DESC = new TField("physicalID", TType.STRING, (short) 3);
	private static final TField CUSTOMER_ID_FIELD_DESC = new TField("customerID", TType.STRING, (short) 4);
	private static final TField REPORT_STATUS_FIELD_DESC = new TField("reportStatus", TType.I32, (short) 5);
	/**
	 * Keyed by the scheme class that TProtocol.getScheme returns; read and write fetch a fresh
	 * scheme from the matching factory on every call.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	static {
		schemes.put(StandardScheme.class, new PhysicalReportInfoStandardSchemeFactory());
		optionals = new _Fields[] { _Fields.REPORT_STATUS };
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.PHYSICAL_DATE,
				new FieldMetaData("physicalDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.PACKAGES_NAME,
				new FieldMetaData("packagesName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.PHYSICAL_ID,
				new FieldMetaData("physicalID", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.CUSTOMER_ID,
				new FieldMetaData("customerID", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.REPORT_STATUS,
				new FieldMetaData("reportStatus", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
		// Wrapped so callers cannot change field metadata through the public static field.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(PhysicalReportInfo.class, metaDataMap);
	}
	private String physicalDate;
	private String packagesName;
	private String physicalID;
	private String customerID;
	/**
	 * A primitive cannot be null, so an unset status still reads as 0; only the bit in
	 * __isset_bitfield distinguishes 0 from unset.
	 */
	private int reportStatus;
	/**
	 * Presence bits for primitive fields; only bit 0 is used, for reportStatus.
	 */
	private byte __isset_bitfield = 0;

	public PhysicalReportInfo() {}

	/**
	 * Sets the four strings but leaves reportStatus unset, so it is neither written nor counted in
	 * equals until setReportStatus is called.
	 */
	public PhysicalReportInfo(String physicalDate, String packagesName, String physicalID, String customerID) {
		this();
		this.physicalDate = physicalDate;
		this.packagesName = packagesName;
		this.physicalID = physicalID;
		this.customerID = customerID;
	}

	/**
	 * Strings are immutable, so sharing the references is enough for a deep copy. Copying the
	 * bitfield carries over whether reportStatus is set; the raw int is copied regardless, and the
	 * bit decides whether it counts.
	 */
	public PhysicalReportInfo(PhysicalReportInfo other) {
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetPhysicalDate()) {
			this.physicalDate = other.physicalDate;
		}
		if (other.isSetPackagesName()) {
			this.packagesName = other.packagesName;
		}
		if (other.isSetPhysicalID()) {
			this.physicalID = other.physicalID;
		}
		if (other.isSetCustomerID()) {
			this.customerID = other.customerID;
		}
		this.reportStatus = other.reportStatus;
	}

	/**
	 * Clears the presence bits first, so only fields found in the stream count as set. The stream
	 * is decoded with the compact protocol, which must match writeObject.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
		try {
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * Returns the object to the no-arg state: every string null and the status bit cleared, with
	 * the stored value also zeroed.
	 */
	public void clear() {
		this.physicalDate = null;
		this.packagesName = null;
		this.physicalID = null;
		this.customerID = null;
		setReportStatusIsSet(false);
		this.reportStatus = 0;
	}

	/**
	 * Orders objects first by class name when the classes differ, then field by field in id order.
	 * For each field, presence is compared first: Boolean false sorts before true, so an unset
	 * field sorts first. Values are compared only when both are set. For example, objects with
	 * physicalDate "a" and "b" give a negative result before any later field is looked at.
	 */
	public int compareTo(PhysicalReportInfo other) {
		if (!PhysicalReportInfo.class.equals(other.getClass())) {
			return PhysicalReportInfo.class.getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetPhysicalDate()).compareTo(Boolean.valueOf(other.isSetPhysicalDate()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPhysicalDate()) {
			lastComparison = TBaseHelper.compareTo(this.physicalDate, other.physicalDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPackagesName()).compareTo(Boolean.valueOf(other.isSetPackagesName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPackagesName()) {
			lastComparison = TBaseHelper.compareTo(this.packagesName, other.packagesName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPhysicalID()).compareTo(Boolean.valueOf(other.isSetPhysicalID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPhysicalID()) {
			lastComparison = TBaseHelper.compareTo(this.physicalID, other.physicalID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCustomerID()).compareTo(Boolean.valueOf(other.isSetCustomerID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCustomerID()) {
			lastComparison = TBaseHelper.compareTo(this.customerID, other.customerID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetReportStatus()).compareTo(Boolean.valueOf(other.isSetReportStatus()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetReportStatus()) {
			lastComparison = TBaseHelper.compareTo(this.reportStatus, other.reportStatus);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public PhysicalReportInfo deepCopy() {
		return new PhysicalReportInfo(this);
	}

	/**
	 * A field unset on both sides counts as equal. If only one side sets it, the objects differ.
	 * For example, two objects with identical strings, where one has reportStatus 0 set and the
	 * other has it unset, are not equal.
	 */
	public boolean equals(PhysicalReportInfo that) {
		if (that == null) {
			return false;
		}

		boolean this_present_physicalDate = isSetPhysicalDate();
		boolean that_present_physicalDate = that.isSetPhysicalDate();
		if ((this_present_physicalDate) || (that_present_physicalDate)) {
			if ((!this_present_physicalDate) || (!that_present_physicalDate)) {
				return false;
			}
			if (!this.physicalDate.equals(that.physicalDate)) {
				return false;
			}
		}

		boolean this_present_packagesName = isSetPackagesName();
		boolean that_present_packagesName = that.isSetPackagesName();
		if ((this_present_packagesName) || (that_present_packagesName)) {
			if ((!this_present_packagesName) || (!that_present_packagesName)) {
				return false;
			}
			if (!this.packagesName.equals(that.packagesName)) {
				return false;
			}
		}

		boolean this_present_physicalID = isSetPhysicalID();
		boolean that_present_physicalID = that.isSetPhysicalID();
		if ((this_present_physicalID) || (that_present_physicalID)) {
			if ((!this_present_physicalID) || (!that_present_physicalID)) {
				return false;
			}
			if (!this.physicalID.equals(that.physicalID)) {
				return false;
			}
		}

		boolean this_present_customerID = isSetCustomerID();
		boolean that_present_customerID = that.isSetCustomerID();
		if ((this_present_customerID) || (that_present_customerID)) {
			if ((!this_present_customerID) || (!that_present_customerID)) {
				return false;
			}
			if (!this.customerID.equals(that.customerID)) {
				return false;
			}
		}

		boolean this_present_reportStatus = isSetReportStatus();
		boolean that_present_reportStatus = that.isSetReportStatus();
		if ((this_present_reportStatus) || (that_present_reportStatus)) {
			if ((!this_present_reportStatus) || (!that_present_reportStatus)) {
				return false;
			}
			if (this.reportStatus != that.reportStatus) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Any object that is not a PhysicalReportInfo, including null, is unequal; matching objects go
	 * to the typed overload.
	 */
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof PhysicalReportInfo) {
			return equals((PhysicalReportInfo) that);
		}
		return false;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public String getCustomerID() {
		return this.customerID;
	}

	/**
	 * Passing true does nothing, because presence of a string field follows from it being
	 * non-null; passing false clears the field.
	 */
	public void setCustomerIDIsSet(boolean value) {
		if (!value) {
			this.customerID = null;
		}
	}

	/**
	 * reportStatus is boxed and returned even when unset, in which case it is whatever int is
	 * stored. A field with no case here raises IllegalStateException.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case PHYSICAL_DATE:
			return getPhysicalDate();

		case PACKAGES_NAME:
			return getPackagesName();

		case PHYSICAL_ID:
			return getPhysicalID();

		case CUSTOMER_ID:
			return getCustomerID();

		case REPORT_STATUS:
			return Integer.valueOf(getReportStatus());
		}
		throw new IllegalStateException();
	}

	public String getPackagesName() {
		return this.packagesName;
	}

	public void setPackagesNameIsSet(boolean value) {
		if (!value) {
			this.packagesName = null;
		}
	}

	public String getPhysicalDate() {
		return this.physicalDate;
	}

	public void setPhysicalDateIsSet(boolean value) {
		if (!value) {
			this.physicalDate = null;
		}
	}

	public String getPhysicalID() {
		return this.physicalID;
	}

	public void setPhysicalIDIsSet(boolean value) {
		if (!value) {
			this.physicalID = null;
		}
	}

	public int getReportStatus() {
		return this.reportStatus;
	}

	/**
	 * Changes only the presence bit and leaves the stored int as it is.
	 */
	public void setReportStatusIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
	}

	/**
	 * Builds a list of presence flags and values for the set fields, in the same field order as
	 * equals, so equal objects hash alike. An unset reportStatus adds only false, so its leftover
	 * stored value does not affect the hash.
	 */
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();

		boolean present_physicalDate = isSetPhysicalDate();
		list.add(Boolean.valueOf(present_physicalDate));
		if (present_physicalDate) {
			list.add(this.physicalDate);
		}

		boolean present_packagesName = isSetPackagesName();
		list.add(Boolean.valueOf(present_packagesName));
		if (present_packagesName) {
			list.add(this.packagesName);
		}

		boolean present_physicalID = isSetPhysicalID();
		list.add(Boolean.valueOf(present_physicalID));
		if (present_physicalID) {
			list.add(this.physicalID);
		}

		boolean present_customerID = isSetCustomerID();
		list.add(Boolean.valueOf(present_customerID));
		if (present_customerID) {
			list.add(this.customerID);
		}

		boolean present_reportStatus = isSetReportStatus();
		list.add(Boolean.valueOf(present_reportStatus));
		if (present_reportStatus) {
			list.add(Integer.valueOf(this.reportStatus));
		}

		return list.hashCode();
	}

	/**
	 * A null field is rejected up front, before the switch dispatches to the matching isSet
	 * method.
	 */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case PHYSICAL_DATE:
			return isSetPhysicalDate();

		case PACKAGES_NAME:
			return isSetPackagesName();

		case PHYSICAL_ID:
			return isSetPhysicalID();

		case CUSTOMER_ID:
			return isSetCustomerID();

		case REPORT_STATUS:
			return isSetReportStatus();
		}
		throw new IllegalStateException();
	}

	public boolean isSetCustomerID() {
		return this.customerID != null;
	}

	public boolean isSetPackagesName() {
		return this.packagesName != null;
	}

	public boolean isSetPhysicalDate() {
		return this.physicalDate != null;
	}

	public boolean isSetPhysicalID() {
		return this.physicalID != null;
	}

	public boolean isSetReportStatus() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	/**
	 * Resolves the scheme from the protocol's scheme class and lets it fill this object in place.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	/**
	 * A null value unsets the field. A non-null value is cast to String or Integer, so a value of
	 * the wrong type throws ClassCastException.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case PHYSICAL_DATE:
			if (value == null) {
				unsetPhysicalDate();
			} else {
				setPhysicalDate((String) value);
			}
			break;

		case PACKAGES_NAME:
			if (value == null) {
				unsetPackagesName();
			} else {
				setPackagesName((String) value);
			}
			break;

		case PHYSICAL_ID:
			if (value == null) {
				unsetPhysicalID();
			} else {
				setPhysicalID((String) value);
			}
			break;

		case CUSTOMER_ID:
			if (value == null) {
				unsetCustomerID();
			} else {
				setCustomerID((String) value);
			}
			break;

		case REPORT_STATUS:
			if (value == null) {
				unsetReportStatus();
			} else {
				setReportStatus(((Integer) value).intValue());
			}
			break;
		}
	}

	public void setPackagesName(String packagesName) {
		this.packagesName = packagesName;
	}

	public void setPhysicalDate(String physicalDate) {
		this.physicalDate = physicalDate;
	}

	public void setPhysicalID(String physicalID) {
		this.physicalID = physicalID;
	}

	/**
	 * Stores the value and then marks it set, so even 0 is written out and compared as a real
	 * status.
	 */
	public void setReportStatus(int reportStatus) {
		this.reportStatus = reportStatus;
		setReportStatusIsSet(true);
	}

	/**
	 * The four strings are always printed, showing "null" when unset. reportStatus appears only
	 * when its bit is set. Because first is false after the first field, every later field gets a
	 * leading ", ".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("PhysicalReportInfo(");
		boolean first = true;

		sb.append("physicalDate:");
		if (this.physicalDate == null) {
			sb.append("null");
		} else {
			sb.append(this.physicalDate);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("packagesName:");
		if (this.packagesName == null) {
			sb.append("null");
		} else {
			sb.append(this.packagesName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("physicalID:");
		if (this.physicalID == null) {
			sb.append("null");
		} else {
			sb.append(this.physicalID);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("customerID:");
		if (this.customerID == null) {
			sb.append("null");
		} else {
			sb.append(this.customerID);
		}
		first = false;
		if (isSetReportStatus()) {
			if (!first)
				sb.append(", ");
			sb.append("reportStatus:");
			sb.append(this.reportStatus);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	public void unsetCustomerID() {
		this.customerID = null;
	}

	public void unsetPackagesName() {
		this.packagesName = null;
	}

	public void unsetPhysicalDate() {
		this.physicalDate = null;
	}

	public void unsetPhysicalID() {
		this.physicalID = null;
	}

	/**
	 * Only the bit is cleared, so getReportStatus still returns the last stored value;
	 * isSetReportStatus, equals, hashCode and write treat the status as absent.
	 */
	public void unsetReportStatus() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
	}

	/**
	 * Empty, so neither read nor write enforces any field requirement.
	 */
	public void validate() {
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Maps each field between its Thrift numeric id and its schema name; reflective helpers such
	 * as getFieldValue, setFieldValue and isSet switch on these constants.
	 */
	public static enum _Fields implements TFieldIdEnum {
		PHYSICAL_DATE((short) 1, "physicalDate"), PACKAGES_NAME((short) 2, "packagesName"), PHYSICAL_ID((short) 3,
				"physicalID"), CUSTOMER_ID((short) 4, "customerID"), REPORT_STATUS((short) 5, "reportStatus");

		/**
		 * Filled once in the static block below; findByName returns null for a name not in the
		 * schema.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		private final short _thriftId;
		private final String _fieldName;

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class))
				byName.put(field.getFieldName(), field);
		}

		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		/**
		 * Returns null for any id other than 1 to 5, so callers must handle unknown ids.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return PHYSICAL_DATE;
			case 2:
				return PACKAGES_NAME;
			case 3:
				return PHYSICAL_ID;
			case 4:
				return CUSTOMER_ID;
			case 5:
				return REPORT_STATUS;
			}
			return null;
		}

		/**
		 * Same lookup as findByThriftId, but an unknown id becomes an IllegalArgumentException
		 * naming that id.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return fields;
		}

		public String getFieldName() {
			return this._fieldName;
		}

		public short getThriftFieldId() {
			return this._thriftId;
		}
	}

	/**
	 * Reads and writes fields one by one in tagged field format, which is the layout the standard
	 * Thrift protocols use.
	 */
	private static class PhysicalReportInfoStandardScheme extends StandardScheme<PhysicalReportInfo> {
		public void read(TProtocol iprot, PhysicalReportInfo struct) throws TException {
			iprot.readStructBegin();
			// Loops until the protocol reports a STOP field. Fields may arrive in any order, and
			// repeated ids overwrite earlier values.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				// A known id whose wire type does not match the expected one is skipped rather
				// than read, leaving the field's prior value in place.
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == TType.STRING) {
						struct.physicalDate = iprot.readString();
						// A no-op for strings, since the non-null value just assigned already
						// marks the field as set.
						struct.setPhysicalDateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == TType.STRING) {
						struct.packagesName = iprot.readString();
						struct.setPackagesNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == TType.STRING) {
						struct.physicalID = iprot.readString();
						struct.setPhysicalIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == TType.STRING) {
						struct.customerID = iprot.readString();
						struct.setCustomerIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == TType.I32) {
						struct.reportStatus = iprot.readI32();
						// This call is needed here because the primitive needs its bit set;
						// without it the value just read would count as unset.
						struct.setReportStatusIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are skipped whole, so data written with extra fields can still be
				// read.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// Runs after the whole struct is consumed; it currently checks nothing.
			struct.validate();
		}

		/**
		 * Writes each string only when it is non-null and the status only when its bit is set, in
		 * id order. writeFieldStop then marks the end of the struct for the reader's loop.
		 */
		public void write(TProtocol oprot, PhysicalReportInfo struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(PhysicalReportInfo.STRUCT_DESC);
			if (struct.physicalDate != null) {
				oprot.writeFieldBegin(PhysicalReportInfo.PHYSICAL_DATE_FIELD_DESC);
				oprot.writeString(struct.physicalDate);
				oprot.writeFieldEnd();
			}
			if (struct.packagesName != null) {
				oprot.writeFieldBegin(PhysicalReportInfo.PACKAGES_NAME_FIELD_DESC);
				oprot.writeString(struct.packagesName);
				oprot.writeFieldEnd();
			}
			if (struct.physicalID != null) {
				oprot.writeFieldBegin(PhysicalReportInfo.PHYSICAL_ID_FIELD_DESC);
				oprot.writeString(struct.physicalID);
				oprot.writeFieldEnd();
			}
			if (struct.customerID != null) {
				oprot.writeFieldBegin(PhysicalReportInfo.CUSTOMER_ID_FIELD_DESC);
				oprot.writeString(struct.customerID);
				oprot.writeFieldEnd();
			}
			if (struct.isSetReportStatus()) {
				oprot.writeFieldBegin(PhysicalReportInfo.REPORT_STATUS_FIELD_DESC);
				oprot.writeI32(struct.reportStatus);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	/**
	 * Hands out a new stateless scheme instance on each call; registered in the schemes map under
	 * StandardScheme.
	 */
	private static class PhysicalReportInfoStandardSchemeFactory implements SchemeFactory {
		public PhysicalReportInfo.PhysicalReportInfoStandardScheme getScheme() {
			return new PhysicalReportInfo.PhysicalReportInfoStandardScheme();
		}
	}
}

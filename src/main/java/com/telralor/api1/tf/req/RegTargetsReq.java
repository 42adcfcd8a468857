/*
 * Holds one request message as an Apache Thrift struct with eight numbered fields, a ReqHeader,
 * four numbers and three strings, and converts it to and from any Thrift protocol or Java
 * serialization. Presence is tracked in two ways. Object fields count as set when non-null, while
 * the int and long fields use bits in a shared byte that their setters, unsetters and the reader
 * update. read and write hand off to a StandardScheme found in a static map, which walks the
 * fields by id and calls validate. equals, hashCode, compareTo and toString all check presence
 * before values, so the leftover value of an unset number never affects them.
 */
package com.telralor.api1.tf.req;

import com.telralor.api1.tf.base.ReqHeader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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
 * Each field's Thrift id appears in three places that must agree: its TField descriptor, its
 * _Fields constant and its case in the scheme's read switch. Readers match fields by that id and
 * wire type, not by name.
 */
@SuppressWarnings({"unchecked", "serial"})
public class RegTargetsReq implements TBase<RegTargetsReq, RegTargetsReq._Fields>,
		Serializable, Cloneable, Comparable<RegTargetsReq> {
	// Filled once in the static block near the end of the class, wrapped as unmodifiable and
	// registered with FieldMetaData under RegTargetsReq.class.
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	// Bit positions inside __isset_bitfield for the four numeric fields, which cannot use null to
	// mean absent; only bits 0 to 3 of the byte are assigned.
	private static final int __COMDEPTID_ISSET_ID = 0;
	private static final int __DEPTID_ISSET_ID = 1;
	private static final int __HOSPITALID_ISSET_ID = 2;
	private static final int __SCHEDULETYPE_ISSET_ID = 3;
	// Descriptors written before each field's value. The reader dispatches on the type code and
	// the short id. Declaration order here does not matter, because write emits fields in id order
	// 1 to 8.
	private static final TField CITY_NAME_FIELD_DESC = new TField("cityName",
			TType.STRING, (short) 3);
	private static final TField COM_DEPT_ID_FIELD_DESC = new TField(
			"comDeptId", TType.I32, (short) 2);
	private static final TField DEPT_ID_FIELD_DESC = new TField("deptId",
			TType.I64, (short) 4);
	private static final TField HEADER_FIELD_DESC = new TField("header",
			TType.STRUCT, (short) 1);
	private static final TField HIS_DEPT_ID_FIELD_DESC = new TField("hisDeptId",
			TType.STRING, (short) 6);
	private static final TField HOSPITAL_ID_FIELD_DESC = new TField(
			"hospitalId", TType.I32, (short) 5);
	private static final TField SCHEDULE_DATE_FIELD_DESC = new TField(
			"scheduleDate", TType.STRING, (short) 7);
	private static final TField SCHEDULE_TYPE_FIELD_DESC = new TField(
			"scheduleType", TType.I32, (short) 8);
	private static final TStruct STRUCT_DESC = new TStruct("RegTargetsReq");
	// Maps a protocol's scheme class to the factory that serializes this struct. Only
	// StandardScheme is registered, so read and write find an entry only for protocols whose
	// getScheme returns that class.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	private static final _Fields optionals[] = { _Fields.COM_DEPT_ID,
			_Fields.DEPT_ID, _Fields.HOSPITAL_ID, _Fields.SCHEDULE_TYPE };
	static {
		schemes.put(StandardScheme.class, new RegTargetsReqStandardSchemeFactory());
	}

	// Presence flags for comDeptId, deptId, hospitalId and scheduleType, one bit each at the
	// positions above. It starts at 0, so a new instance reports every number as unset even though
	// each holds 0.
	private byte __isset_bitfield = 0;

	// 各种状态等信息
	private ReqHeader header;
	// 公共科室ID
	private int comDeptId;
	// 城市
	private String cityName;
	// 具体科室ID
	private long deptId;
	// 医疗机构ID
	private int hospitalId;
	// His科室ID
	private String hisDeptId;
	// 挂号时间
	private String scheduleDate;
	// 时间段
	private int scheduleType;

	// Leaves every field unset: object fields null and all presence bits clear.
	public RegTargetsReq() {
	}

	// Sets only the four object-typed fields and stores the header reference as given, without
	// copying it. The four numeric fields stay unset and are omitted when written.
	public RegTargetsReq(ReqHeader header, String cityName, String hisDeptId,
			String scheduleDate) {
		this();
		this.header = header;
		this.cityName = cityName;
		this.hisDeptId = hisDeptId;
		this.scheduleDate = scheduleDate;
	}

	// Copies the presence byte in one step, so the copy reports exactly the same numbers as set,
	// and primitive values are copied even when unset. The header is rebuilt through ReqHeader's
	// copy constructor, while the strings are shared because String is immutable.
	public RegTargetsReq(RegTargetsReq other) {
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetHeader()) {
			this.header = new ReqHeader(other.header);
		}
		this.comDeptId = other.comDeptId;
		if (other.isSetCityName()) {
			this.cityName = other.cityName;
		}
		this.deptId = other.deptId;
		this.hospitalId = other.hospitalId;
		if (other.isSetHisDeptId()) {
			this.hisDeptId = other.hisDeptId;
		}
		if (other.isSetScheduleDate()) {
			this.scheduleDate = other.scheduleDate;
		}
		this.scheduleType = other.scheduleType;
	}

	// Java deserialization of this class reads a compact-protocol Thrift encoding instead of
	// default field data. The byte is cleared first so only fields present in the stream become
	// set, and a TException is wrapped in an IOException to fit the serialization contract.
	private void readObject(ObjectInputStream in) throws IOException {
		try {
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	// Pairs with readObject: the Java-serialized form of the object is its compact-protocol
	// encoding, so both methods must keep using the same protocol.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	// Unlike the unset methods, this also zeroes each numeric value, so after clear every field is
	// absent and holds its default.
	public void clear() {
		this.header = null;
		setComDeptIdIsSet(false);
		this.comDeptId = 0;
		this.cityName = null;
		setDeptIdIsSet(false);
		this.deptId = 0;
		setHospitalIdIsSet(false);
		this.hospitalId = 0;
		this.hisDeptId = null;
		this.scheduleDate = null;
		setScheduleTypeIsSet(false);
		this.scheduleType = 0;
	}

	// Orders fields by id, 1 to 8. For each field, presence is compared first, and Boolean
	// ordering puts unset before set. Values are compared only when both sides are set. Example:
	// with equal headers, if this has comDeptId unset and other has it set to 7, the method
	// returns a negative number without looking at 7.
	@Override
	public int compareTo(RegTargetsReq other) {
		// Objects of different runtime classes are ordered by class name. A null other throws
		// NullPointerException here.
		if (!RegTargetsReq.class.equals(other.getClass())) {
			return RegTargetsReq.class.getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetHeader()).compareTo(
				other.isSetHeader());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetHeader()) {
			lastComparison = TBaseHelper.compareTo(this.header, other.header);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetComDeptId()).compareTo(
				other.isSetComDeptId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetComDeptId()) {
			lastComparison = TBaseHelper.compareTo(this.comDeptId,
					other.comDeptId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCityName()).compareTo(
				other.isSetCityName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCityName()) {
			lastComparison = TBaseHelper.compareTo(this.cityName,
					other.cityName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDeptId()).compareTo(
				other.isSetDeptId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDeptId()) {
			lastComparison = TBaseHelper.compareTo(this.deptId, other.deptId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetHospitalId()).compareTo(
				other.isSetHospitalId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetHospitalId()) {
			lastComparison = TBaseHelper.compareTo(this.hospitalId,
					other.hospitalId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetHisDeptId()).compareTo(
				other.isSetHisDeptId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetHisDeptId()) {
			lastComparison = TBaseHelper.compareTo(this.hisDeptId,
					other.hisDeptId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetScheduleDate()).compareTo(
				other.isSetScheduleDate());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetScheduleDate()) {
			lastComparison = TBaseHelper.compareTo(this.scheduleDate,
					other.scheduleDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetScheduleType()).compareTo(
				other.isSetScheduleType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetScheduleType()) {
			lastComparison = TBaseHelper.compareTo(this.scheduleType,
					other.scheduleType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	// Delegates to the copy constructor, so the header is rebuilt while the strings are shared.
	@Override
	public RegTargetsReq deepCopy() {
		return new RegTargetsReq(this);
	}

	// Compares field by field. A field absent on both sides counts as equal, whatever value a
	// number still holds, and a field present on only one side makes the objects unequal. Example:
	// after setComDeptId(5) and then unsetComDeptId() on one side, that side still equals a fresh
	// instance whose comDeptId is 0.
	public boolean equals(RegTargetsReq that) {
		if (that == null)
			return false;

		boolean this_present_header = true && this.isSetHeader();
		boolean that_present_header = true && that.isSetHeader();
		if (this_present_header || that_present_header) {
			if (!(this_present_header && that_present_header))
				return false;
			if (!this.header.equals(that.header))
				return false;
		}
		boolean this_present_comDeptId = true && this.isSetComDeptId();
		boolean that_present_comDeptId = true && that.isSetComDeptId();
		if (this_present_comDeptId || that_present_comDeptId) {
			if (!(this_present_comDeptId && that_present_comDeptId))
				return false;
			if (this.comDeptId != that.comDeptId)
				return false;
		}
		boolean this_present_cityName = true && this.isSetCityName();
		boolean that_present_cityName = true && that.isSetCityName();
		if (this_present_cityName || that_present_cityName) {
			if (!(this_present_cityName && that_present_cityName))
				return false;
			if (!this.cityName.equals(that.cityName))
				return false;
		}
		boolean this_present_deptId = true && this.isSetDeptId();
		boolean that_present_deptId = true && that.isSetDeptId();
		if (this_present_deptId || that_present_deptId) {
			if (!(this_present_deptId && that_present_deptId))
				return false;
			if (this.deptId != that.deptId)
				return false;
		}
		boolean this_present_hospitalId = true && this.isSetHospitalId();
		boolean that_present_hospitalId = true && that.isSetHospitalId();
		if (this_present_hospitalId || that_present_hospitalId) {
			if (!(this_present_hospitalId && that_present_hospitalId))
				return false;
			if (this.hospitalId != that.hospitalId)
				return false;
		}
		boolean this_present_hisDeptId = true && this.isSetHisDeptId();
		boolean that_present_hisDeptId = true && that.isSetHisDeptId();
		if (this_present_hisDeptId || that_present_hisDeptId) {
			if (!(this_present_hisDeptId && that_present_hisDeptId))
				return false;
			if (!this.hisDeptId.equals(that.hisDeptId))
				return false;
		}
		boolean this_present_scheduleDate = true && this.isSetScheduleDate();
		boolean that_present_scheduleDate = true && that.isSetScheduleDate();
		if (this_present_scheduleDate || that_present_scheduleDate) {
			if (!(this_present_scheduleDate && that_present_scheduleDate))
				return false;
			if (!this.scheduleDate.equals(that.scheduleDate))
				return false;
		}
		boolean this_present_scheduleType = true && this.isSetScheduleType();
		boolean that_present_scheduleType = true && that.isSetScheduleType();
		if (this_present_scheduleType || that_present_scheduleType) {
			if (!(this_present_scheduleType && that_present_scheduleType))
				return false;
			if (this.scheduleType != that.scheduleType)
				return false;
		}
		return true;
	}

	// Any object that is not a RegTargetsReq, including null, compares unequal; a RegTargetsReq
	// goes through the typed overload.
	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof RegTargetsReq)
			return this.equals((RegTargetsReq) that);
		return false;
	}

	// Returns null for an id outside 1 to 8 rather than throwing.
	@Override
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public String getCityName() {
		return this.cityName;
	}

	public int getComDeptId() {
		return this.comDeptId;
	}

	public long getDeptId() {
		return this.deptId;
	}

	// Boxes numbers from their stored values without checking presence, so an unset comDeptId
	// comes back as whatever was last stored, 0 on a fresh instance; isSet tells absent from zero.
	// The final throw is reached only if an enum constant has no case.
	@Override
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case HEADER:
			return getHeader();

		case COM_DEPT_ID:
			return Integer.valueOf(getComDeptId());

		case CITY_NAME:
			return getCityName();

		case DEPT_ID:
			return Long.valueOf(getDeptId());

		case HOSPITAL_ID:
			return Integer.valueOf(getHospitalId());

		case HIS_DEPT_ID:
			return getHisDeptId();

		case SCHEDULE_DATE:
			return getScheduleDate();

		case SCHEDULE_TYPE:
			return Integer.valueOf(getScheduleType());

		}
		throw new IllegalStateException();
	}

	public ReqHeader getHeader() {
		return this.header;
	}

	public String getHisDeptId() {
		return this.hisDeptId;
	}

	public int getHospitalId() {
		return this.hospitalId;
	}

	public String getScheduleDate() {
		return this.scheduleDate;
	}

	public int getScheduleType() {
		return this.scheduleType;
	}

	// Builds a list with a presence flag for each field, followed by its value only when present,
	// in the same order as equals, and hashes that list. Leaving unset values out keeps hashCode
	// consistent with equals. Example: two instances that differ only in the stored value of an
	// unset comDeptId produce equal lists and equal hashes.
	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();

		boolean present_header = true && (isSetHeader());
		list.add(Boolean.valueOf(present_header));
		if (present_header)
			list.add(this.header);

		boolean present_comDeptId = true && (isSetComDeptId());
		list.add(Boolean.valueOf(present_comDeptId));
		if (present_comDeptId)
			list.add(Integer.valueOf(this.comDeptId));

		boolean present_cityName = true && (isSetCityName());
		list.add(Boolean.valueOf(present_cityName));
		if (present_cityName)
			list.add(this.cityName);

		boolean present_deptId = true && (isSetDeptId());
		list.add(Boolean.valueOf(present_deptId));
		if (present_deptId)
			list.add(Long.valueOf(this.deptId));

		boolean present_hospitalId = true && (isSetHospitalId());
		list.add(Boolean.valueOf(present_hospitalId));
		if (present_hospitalId)
			list.add(Integer.valueOf(this.hospitalId));

		boolean present_hisDeptId = true && (isSetHisDeptId());
		list.add(Boolean.valueOf(present_hisDeptId));
		if (present_hisDeptId)
			list.add(this.hisDeptId);

		boolean present_scheduleDate = true && (isSetScheduleDate());
		list.add(Boolean.valueOf(present_scheduleDate));
		if (present_scheduleDate)
			list.add(this.scheduleDate);

		boolean present_scheduleType = true && (isSetScheduleType());
		list.add(Boolean.valueOf(present_scheduleType));
		if (present_scheduleType)
			list.add(Integer.valueOf(this.scheduleType));

		return list.hashCode();
	}

	// Rejects a null field with IllegalArgumentException before the switch; each case defers to
	// that field's own isSet method.
	@Override
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case HEADER:
			return isSetHeader();
		case COM_DEPT_ID:
			return isSetComDeptId();
		case CITY_NAME:
			return isSetCityName();
		case DEPT_ID:
			return isSetDeptId();
		case HOSPITAL_ID:
			return isSetHospitalId();
		case HIS_DEPT_ID:
			return isSetHisDeptId();
		case SCHEDULE_DATE:
			return isSetScheduleDate();
		case SCHEDULE_TYPE:
			return isSetScheduleType();
		}
		throw new IllegalStateException();
	}

	// The four object-typed fields have no presence bit. Set means non-null, so passing null to
	// their setter is the same as unsetting them.
	public boolean isSetCityName() {
		return this.cityName != null;
	}

	// Reads bit 0 of the presence byte. setComDeptId sets it, and unsetComDeptId or clear removes
	// it.
	public boolean isSetComDeptId() {
		return EncodingUtils.testBit(__isset_bitfield, __COMDEPTID_ISSET_ID);
	}

	public boolean isSetDeptId() {
		return EncodingUtils.testBit(__isset_bitfield, __DEPTID_ISSET_ID);
	}

	public boolean isSetHeader() {
		return this.header != null;
	}

	public boolean isSetHisDeptId() {
		return this.hisDeptId != null;
	}

	public boolean isSetHospitalId() {
		return EncodingUtils.testBit(__isset_bitfield, __HOSPITALID_ISSET_ID);
	}

	public boolean isSetScheduleDate() {
		return this.scheduleDate != null;
	}

	public boolean isSetScheduleType() {
		return EncodingUtils.testBit(__isset_bitfield, __SCHEDULETYPE_ISSET_ID);
	}

	// Dispatches through the schemes map on the scheme class the protocol reports. The scheme
	// fills this instance in place and sets presence for each field it reads.
	@Override
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	// Passing true does nothing, since a string counts as set only by being non-null; passing
	// false drops the value.
	public void setCityNameIsSet(boolean value) {
		if (!value) {
			this.cityName = null;
		}
	}

	// Assigns the value and marks it present in one call. Storing 0 this way still counts as set
	// and is written, unlike the unset 0 of a fresh instance.
	public void setComDeptId(int comDeptId) {
		this.comDeptId = comDeptId;
		setComDeptIdIsSet(true);
	}

	// Changes only the flag. Setting it to true without calling setComDeptId makes the current
	// stored value, 0 by default, count as present.
	public void setComDeptIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__COMDEPTID_ISSET_ID, value);
	}

	public void setDeptId(long deptId) {
		this.deptId = deptId;
		setDeptIdIsSet(true);
	}

	public void setDeptIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__DEPTID_ISSET_ID, value);
	}

	// A null value unsets the field. Otherwise the value is cast to the field's boxed type, so
	// passing a Long for COM_DEPT_ID throws ClassCastException. Integer and Long values are
	// unboxed into the typed setters, which also set the presence bit.
	@Override
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case HEADER:
			if (value == null) {
				unsetHeader();
			} else {
				setHeader((ReqHeader) value);
			}
			break;

		case COM_DEPT_ID:
			if (value == null) {
				unsetComDeptId();
			} else {
				setComDeptId((Integer) value);
			}
			break;

		case CITY_NAME:
			if (value == null) {
				unsetCityName();
			} else {
				setCityName((String) value);
			}
			break;

		case DEPT_ID:
			if (value == null) {
				unsetDeptId();
			} else {
				setDeptId((Long) value);
			}
			break;

		case HOSPITAL_ID:
			if (value == null) {
				unsetHospitalId();
			} else {
				setHospitalId((Integer) value);
			}
			break;

		case HIS_DEPT_ID:
			if (value == null) {
				unsetHisDeptId();
			} else {
				setHisDeptId((String) value);
			}
			break;

		case SCHEDULE_DATE:
			if (value == null) {
				unsetScheduleDate();
			} else {
				setScheduleDate((String) value);
			}
			break;

		case SCHEDULE_TYPE:
			if (value == null) {
				unsetScheduleType();
			} else {
				setScheduleType((Integer) value);
			}
			break;

		}
	}

	// Stores the reference without copying, so later changes to the caller's ReqHeader show
	// through this request.
	public void setHeader(ReqHeader header) {
		this.header = header;
	}

	public void setHeaderIsSet(boolean value) {
		if (!value) {
			this.header = null;
		}
	}

	public void setHisDeptId(String hisDeptId) {
		this.hisDeptId = hisDeptId;
	}

	public void setHisDeptIdIsSet(boolean value) {
		if (!value) {
			this.hisDeptId = null;
		}
	}

	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
		setHospitalIdIsSet(true);
	}

	public void setHospitalIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__HOSPITALID_ISSET_ID, value);
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public void setScheduleDateIsSet(boolean value) {
		if (!value) {
			this.scheduleDate = null;
		}
	}

	public void setScheduleType(int scheduleType) {
		this.scheduleType = scheduleType;
		setScheduleTypeIsSet(true);
	}

	public void setScheduleTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__SCHEDULETYPE_ISSET_ID, value);
	}

	// Object fields always appear, printed as null when absent, while numeric fields appear only
	// when set. Because first becomes false right after header, every later entry gets a
	// separator. Example: a fresh instance prints RegTargetsReq(header:null, cityName:null,
	// hisDeptId:null, scheduleDate:null).
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("RegTargetsReq(");
		boolean first = true;

		sb.append("header:");
		if (this.header == null) {
			sb.append("null");
		} else {
			sb.append(this.header);
		}
		first = false;
		if (isSetComDeptId()) {
			if (!first)
				sb.append(", ");
			sb.append("comDeptId:");
			sb.append(this.comDeptId);
			first = false;
		}
		if (!first)
			sb.append(", ");
		sb.append("cityName:");
		if (this.cityName == null) {
			sb.append("null");
		} else {
			sb.append(this.cityName);
		}
		first = false;
		if (isSetDeptId()) {
			if (!first)
				sb.append(", ");
			sb.append("deptId:");
			sb.append(this.deptId);
			first = false;
		}
		if (isSetHospitalId()) {
			if (!first)
				sb.append(", ");
			sb.append("hospitalId:");
			sb.append(this.hospitalId);
			first = false;
		}
		if (!first)
			sb.append(", ");
		sb.append("hisDeptId:");
		if (this.hisDeptId == null) {
			sb.append("null");
		} else {
			sb.append(this.hisDeptId);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("scheduleDate:");
		if (this.scheduleDate == null) {
			sb.append("null");
		} else {
			sb.append(this.scheduleDate);
		}
		first = false;
		if (isSetScheduleType()) {
			if (!first)
				sb.append(", ");
			sb.append("scheduleType:");
			sb.append(this.scheduleType);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	public void unsetCityName() {
		this.cityName = null;
	}

	// Clears only the presence bit and leaves the stored number in place. equals, hashCode,
	// compareTo, toString and write all ignore that value, but getComDeptId and getFieldValue
	// still return it.
	public void unsetComDeptId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__COMDEPTID_ISSET_ID);
	}

	public void unsetDeptId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__DEPTID_ISSET_ID);
	}

	public void unsetHeader() {
		this.header = null;
	}

	public void unsetHisDeptId() {
		this.hisDeptId = null;
	}

	public void unsetHospitalId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__HOSPITALID_ISSET_ID);
	}

	public void unsetScheduleDate() {
		this.scheduleDate = null;
	}

	public void unsetScheduleType() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__SCHEDULETYPE_ISSET_ID);
	}

	// Checks nothing on this struct itself, since no field is marked required; it only lets a
	// non-null header validate its own contents. Both the scheme's read and its write call it.
	public void validate() throws TException {
		if (header != null) {
			header.validate();
		}
	}

	// Like read, picks the scheme by the protocol's scheme class; the scheme validates before
	// emitting anything.
	@Override
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	private static class RegTargetsReqStandardScheme extends
			StandardScheme<RegTargetsReq> {
		
		/**
		 * Reads field headers until a STOP marker and dispatches on the numeric id. A known id
		 * whose wire type differs from the expected one is skipped rather than failing, and
		 * unknown ids are skipped too, so a peer with extra or retyped fields can still be read. A
		 * field that appears twice keeps its last value.
		 */
		public void read(TProtocol iprot, RegTargetsReq struct)
				throws TException {
			
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if ((schemeField.type == TType.STOP)) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == TType.STRUCT) {
						// A fresh ReqHeader is created for each header field read, so no earlier
						// header object is modified.
						struct.header = new ReqHeader();
						struct.header.read(iprot);
						struct.setHeaderIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == TType.I32) {
						struct.comDeptId = iprot.readI32();
						struct.setComDeptIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == TType.STRING) {
						struct.cityName = iprot.readString();
						struct.setCityNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == TType.I64) {
						struct.deptId = iprot.readI64();
						struct.setDeptIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == TType.I32) {
						struct.hospitalId = iprot.readI32();
						struct.setHospitalIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == TType.STRING) {
						struct.hisDeptId = iprot.readString();
						struct.setHisDeptIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == TType.STRING) {
						struct.scheduleDate = iprot.readString();
						struct.setScheduleDateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == TType.I32) {
						struct.scheduleType = iprot.readI32();
						struct.setScheduleTypeIsSet(true);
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

			// Runs after the whole struct has been consumed, so a failing header check throws only
			// once the input has been fully read.
			struct.validate();
		}

		/**
		 * Validates before writing, so nothing is emitted for an invalid header. Object fields are
		 * written only when non-null and numbers only when their presence bit is set, in id order.
		 * The closing field stop is what ends the reader's loop.
		 */
		public void write(TProtocol oprot, RegTargetsReq struct)
				throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.header != null) {
				oprot.writeFieldBegin(HEADER_FIELD_DESC);
				struct.header.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.isSetComDeptId()) {
				oprot.writeFieldBegin(COM_DEPT_ID_FIELD_DESC);
				oprot.writeI32(struct.comDeptId);
				oprot.writeFieldEnd();
			}
			if (struct.cityName != null) {
				oprot.writeFieldBegin(CITY_NAME_FIELD_DESC);
				oprot.writeString(struct.cityName);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDeptId()) {
				oprot.writeFieldBegin(DEPT_ID_FIELD_DESC);
				oprot.writeI64(struct.deptId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetHospitalId()) {
				oprot.writeFieldBegin(HOSPITAL_ID_FIELD_DESC);
				oprot.writeI32(struct.hospitalId);
				oprot.writeFieldEnd();
			}
			if (struct.hisDeptId != null) {
				oprot.writeFieldBegin(HIS_DEPT_ID_FIELD_DESC);
				oprot.writeString(struct.hisDeptId);
				oprot.writeFieldEnd();
			}
			if (struct.scheduleDate != null) {
				oprot.writeFieldBegin(SCHEDULE_DATE_FIELD_DESC);
				oprot.writeString(struct.scheduleDate);
				oprot.writeFieldEnd();
			}
			if (struct.isSetScheduleType()) {
				oprot.writeFieldBegin(SCHEDULE_TYPE_FIELD_DESC);
				oprot.writeI32(struct.scheduleType);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	// Each call builds a new scheme instance; the scheme holds no fields of its own.
	private static class RegTargetsReqStandardSchemeFactory implements
			SchemeFactory {
		public RegTargetsReqStandardScheme getScheme() {
			return new RegTargetsReqStandardScheme();
		}
	}

	static {
		// Describes each field's name, requirement and wire type: the four numeric fields are
		// OPTIONAL and the header and strings DEFAULT. EnumMap keeps the entries in _Fields
		// declaration order.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
				_Fields.class);
		tmpMap.put(_Fields.HEADER, new FieldMetaData("header",
				TFieldRequirementType.DEFAULT, new StructMetaData(
						TType.STRUCT, ReqHeader.class)));
		tmpMap.put(_Fields.COM_DEPT_ID,
				new FieldMetaData("comDeptId",
						TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
								TType.I32)));
		tmpMap.put(_Fields.CITY_NAME, new FieldMetaData("cityName",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(_Fields.DEPT_ID,
				new FieldMetaData("deptId", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.I64)));
		tmpMap.put(_Fields.HOSPITAL_ID, new FieldMetaData("hospitalId",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I32)));
		tmpMap.put(_Fields.HIS_DEPT_ID, new FieldMetaData("hisDeptId",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(_Fields.SCHEDULE_DATE, new FieldMetaData("scheduleDate",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(_Fields.SCHEDULE_TYPE, new FieldMetaData("scheduleType",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I32)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(RegTargetsReq.class, metaDataMap);
	}

	// Maps each field to its Thrift id and name; the ids here must match the TField descriptors
	// and the read switch.
	public static enum _Fields implements TFieldIdEnum {
		HEADER((short) 1, "header"),

		COM_DEPT_ID((short) 2, "comDeptId"),

		CITY_NAME((short) 3, "cityName"),

		DEPT_ID((short) 4, "deptId"),

		HOSPITAL_ID((short) 5, "hospitalId"),

		HIS_DEPT_ID((short) 6, "hisDeptId"),

		SCHEDULE_DATE((short) 7, "scheduleDate"),

		SCHEDULE_TYPE((short) 8, "scheduleType");

		/**
		 * Filled once when the enum loads, keyed by each field's exact name string.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Returns null for an unknown name; matching is exact and case-sensitive.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		/**
		 * Any id other than 1 to 8 yields null.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return HEADER;
			case 2:
				return COM_DEPT_ID;
			case 3:
				return CITY_NAME;
			case 4:
				return DEPT_ID;
			case 5:
				return HOSPITAL_ID;
			case 6:
				return HIS_DEPT_ID;
			case 7:
				return SCHEDULE_DATE;
			case 8:
				return SCHEDULE_TYPE;
			default:
				return null;
			}
		}

		/**
		 * Same lookup, but an unknown id such as 9 throws an IllegalArgumentException whose
		 * message names that id.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return fields;
		}

		private final short _thriftId;

		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		public String getFieldName() {
			return _fieldName;
		}

		public short getThriftFieldId() {
			return _thriftId;
		}
	}

}

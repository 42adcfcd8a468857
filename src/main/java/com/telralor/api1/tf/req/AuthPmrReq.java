/*
 * Holds a request made of a ReqHeader and a list of AuthPmrDto entries, and moves it to and from
 * Thrift protocols. Reading and writing go through one registered standard scheme, which walks the
 * fields by id, skips unknown or mistyped ones, and calls validate before writing and after
 * reading. A field counts as set only while its reference is non-null, and equals, hashCode,
 * compareTo, toString and the wire format all branch on that test. Java serialization runs through
 * the same scheme over a compact protocol, and the copy constructor backs deepCopy.
 */
package com.telralor.api1.tf.req;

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

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class AuthPmrReq implements
		org.apache.thrift.TBase<AuthPmrReq, AuthPmrReq._Fields>,
		java.io.Serializable, Cloneable, Comparable<AuthPmrReq> {
	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct(
			"AuthPmrReq");
	private static final org.apache.thrift.protocol.TField HEADER_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"header", org.apache.thrift.protocol.TType.STRUCT, (short) 1);
	private static final org.apache.thrift.protocol.TField AUTH_PMRS_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"authPmrs", org.apache.thrift.protocol.TType.LIST, (short) 2);
	/**
	 * Only the standard scheme is registered, so read and write find their scheme here by the
	 * class that the protocol reports.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	private List<AuthPmrDto> authPmrs;
	private ReqHeader header;

	static {
		schemes.put(StandardScheme.class,
				new AuthPmrReqStandardSchemeFactory());

		// The map is filled while still mutable and is then wrapped read-only, so holders of
		// metaDataMap cannot change it.
		EnumMap metaData = new EnumMap(_Fields.class);
		metaData.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT,
				new StructMetaData(TType.STRUCT, ReqHeader.class)));

		metaData.put(_Fields.AUTH_PMRS,
				new FieldMetaData(
						"authPmrs",
						TFieldRequirementType.DEFAULT,
						new ListMetaData(TType.LIST, new FieldValueMetaData(
								TType.STRUCT, "AuthPmrDto"))));

		metaDataMap = Collections.unmodifiableMap(metaData);

		// Registers the map in FieldMetaData's per-class registry, so generic Thrift code can find
		// this struct's field metadata from the class alone.
		FieldMetaData.addStructMetaDataMap(AuthPmrReq.class, metaDataMap);
	}

	public AuthPmrReq() {
	}

	/**
	 * Both references are stored as given and the list is not copied, so later changes to the
	 * caller's list show through this request.
	 */
	public AuthPmrReq(ReqHeader header, List<AuthPmrDto> authPmrs) {
		this();
		this.header = header;
		this.authPmrs = authPmrs;
	}

	/**
	 * The header is copied through its own copy constructor. The list is a new ArrayList that
	 * holds copies of the source's AuthPmrDto objects.
	 */
	public AuthPmrReq(AuthPmrReq other) {
		if (other.isSetHeader()) {
			this.header = new ReqHeader(other.header);
		}
		if (other.isSetAuthPmrs()) {
			ArrayList list = new ArrayList(
					other.authPmrs.size());
			for (AuthPmrDto dto : other.authPmrs) {
				AuthPmrDto element = new AuthPmrDto(dto);
				list.add(element);
			}
			this.authPmrs = list;
		}
	}

	/**
	 * Java deserialization reads the Thrift compact encoding in place of the default field format.
	 * TException is wrapped so that it fits the IOException contract.
	 */
	private void readObject(ObjectInputStream stream)
			throws IOException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(
					stream)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Mirror of readObject. The bytes written here are exactly what readObject expects to read
	 * back.
	 */
	private void writeObject(ObjectOutputStream stream)
			throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(
					stream)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	/**
	 * The list is created on first use, so the first call turns an unset field into a set,
	 * one-element list.
	 */
	public void addToAuthPmrs(AuthPmrDto dto) {
		if (this.authPmrs == null) {
			this.authPmrs = new ArrayList();
		}
		this.authPmrs.add(dto);
	}

	public void clear() {
		this.header = null;
		this.authPmrs = null;
	}

	/**
	 * Instances of a different runtime class are ordered by class name before any field is
	 * compared.
	 */
	public int compareTo(AuthPmrReq other) {
		if (!AuthPmrReq.class.equals(other.getClass())) {
			return AuthPmrReq.class.getName().compareTo(
					other.getClass().getName());
		}

		// Unset sorts before set because false orders below true. For example, a request without a
		// header ranks below one with a header, whatever their lists hold.
		int result = Boolean.valueOf(isSetHeader()).compareTo(
				Boolean.valueOf(other.isSetHeader()));
		if (result != 0) {
			return result;
		}

		if (isSetHeader()) {
			result = TBaseHelper.compareTo(this.header, other.header);
			if (result != 0) {
				return result;
			}
		}
		// The lists are reached only when the headers tie, so the header always takes priority in
		// the ordering.
		result = Boolean.valueOf(isSetAuthPmrs()).compareTo(
				Boolean.valueOf(other.isSetAuthPmrs()));
		if (result != 0) {
			return result;
		}

		if (isSetAuthPmrs()) {
			result = TBaseHelper.compareTo(this.authPmrs, other.authPmrs);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	public AuthPmrReq deepCopy() {
		return new AuthPmrReq(this);
	}

	/**
	 * A field set on one side and unset on the other makes the two unequal. So a null list and an
	 * empty list are not equal, even though both report a size of 0.
	 */
	public boolean equals(AuthPmrReq other) {
		if (other == null) {
			return false;
		}
		boolean thisSet = isSetHeader();
		boolean otherSet = other.isSetHeader();
		if ((thisSet) || (otherSet)) {
			if ((!thisSet) || (!otherSet)) {
				return false;
			}
			if (!this.header.equals(other.header)) {
				return false;
			}
		}
		thisSet = isSetAuthPmrs();
		otherSet = other.isSetAuthPmrs();
		if ((thisSet) || (otherSet)) {
			if ((!thisSet) || (!otherSet)) {
				return false;
			}
			if (!this.authPmrs.equals(other.authPmrs)) {
				return false;
			}
		}
		return true;
	}

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if ((obj instanceof AuthPmrReq)) {
			return equals((AuthPmrReq) obj);
		}
		return false;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public List<AuthPmrDto> getAuthPmrs() {
		return this.authPmrs;
	}

	/**
	 * Returns null rather than an empty iterator when the list is unset, so callers must check for
	 * null first.
	 */
	public Iterator<AuthPmrDto> getAuthPmrsIterator() {
		return this.authPmrs == null ? null : this.authPmrs.iterator();
	}

	/**
	 * Gives 0 both for a null list and for an empty list. Use isSetAuthPmrs to tell the two apart.
	 */
	public int getAuthPmrsSize() {
		return this.authPmrs == null ? 0 : this.authPmrs.size();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case HEADER:
			return getHeader();
		case AUTH_PMRS:
			return getAuthPmrs();
		}
		throw new IllegalStateException();
	}

	public ReqHeader getHeader() {
		return this.header;
	}

	/**
	 * The hash covers each presence flag and then the value when present. With a header and no
	 * list, it hashes [true, header, false], which matches the field tests that equals uses.
	 */
	public int hashCode() {
		ArrayList list = new ArrayList();

		boolean present = isSetHeader();
		list.add(Boolean.valueOf(present));
		if (present) {
			list.add(this.header);
		}

		present = isSetAuthPmrs();
		list.add(Boolean.valueOf(present));
		if (present) {
			list.add(this.authPmrs);
		}

		return list.hashCode();
	}

	/**
	 * A null field throws IllegalArgumentException rather than returning false.
	 */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case HEADER:
			return isSetHeader();
		case AUTH_PMRS:
			return isSetAuthPmrs();
		}
		throw new IllegalStateException();
	}

	public boolean isSetAuthPmrs() {
		return this.authPmrs != null;
	}

	public boolean isSetHeader() {
		return this.header != null;
	}

	/**
	 * Fields missing from the input keep their current values. Call clear first when reusing an
	 * instance.
	 */
	public void read(TProtocol protocol) throws TException {
		schemes.get(protocol.getScheme()).getScheme().read(
				protocol, this);
	}

	public void setAuthPmrs(List<AuthPmrDto> authPmrs) {
		this.authPmrs = authPmrs;
	}

	/**
	 * Passing true changes nothing. A field becomes set only when a non-null value is assigned.
	 */
	public void setAuthPmrsIsSet(boolean value) {
		if (!value) {
			this.authPmrs = null;
		}
	}

	/**
	 * A null value unsets the field. The list is stored as a raw List, so its element types are
	 * not checked here.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case HEADER:
			if (value == null) {
				unsetHeader();
			} else {
				setHeader((ReqHeader) value);
			}
			break;
		case AUTH_PMRS:
			if (value == null)
				unsetAuthPmrs();
			else
				setAuthPmrs((List) value);
			break;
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

	public String toString() {
		StringBuilder builder = new StringBuilder("AuthPmrReq(");
		builder.append("header:");
		if (this.header == null) {
			builder.append("null");
		} else {
			builder.append(this.header);
		}

		builder.append(", ");
		builder.append("authPmrs:");
		if (this.authPmrs == null) {
			builder.append("null");
		} else {
			builder.append(this.authPmrs);
		}

		builder.append(")");
		return builder.toString();
	}

	public void unsetAuthPmrs() {
		this.authPmrs = null;
	}

	public void unsetHeader() {
		this.header = null;
	}

	/**
	 * Checks no required fields of its own. It only forwards to the header's validate when a
	 * header is present.
	 */
	public void validate() throws TException {
		if (this.header != null)
			this.header.validate();
	}

	public void write(TProtocol protocol) throws TException {
		schemes.get(protocol.getScheme()).getScheme().write(
				protocol, this);
	}

	private static class AuthPmrReqStandardScheme extends
			StandardScheme<AuthPmrReq> {
		public void read(TProtocol protocol, AuthPmrReq req)
				throws TException {
			protocol.readStructBegin();
			// Reads fields until the STOP marker, so the fields may arrive in any order.
			while (true) {
				TField field = protocol.readFieldBegin();
				if (field.type == TType.STOP) {
					break;
				}

				// Dispatches on the field id rather than on position.
				switch (field.id) {
				case 1:
					if (field.type == TType.STRUCT) {
						req.header = new ReqHeader();
						req.header.read(protocol);
						req.setHeaderIsSet(true);
					} else {
						// A known id with an unexpected wire type is skipped, and the current
						// value is left unchanged.
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 2:
					if (field.type == TType.LIST) {
						TList list = protocol.readListBegin();
						// The list is presized from the element count in the list header, and
						// exactly that many structs are read.
						req.authPmrs = new ArrayList(
								list.size);
						for (int i = 0; i < list.size; i++) {
							AuthPmrDto dto = new AuthPmrDto();
							dto.read(protocol);
							req.authPmrs.add(dto);
						}
						protocol.readListEnd();
						req.setAuthPmrsIsSet(true);
					} else {
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				// Ids this struct does not know are skipped, so extra fields from another writer
				// do not break the read.
				default:
					TProtocolUtil.skip(protocol, field.type);
				}

				protocol.readFieldEnd();
			}
			protocol.readStructEnd();

			// Validation runs only after the whole struct has been consumed, so the stream is left
			// positioned after it even if validation fails.
			req.validate();
		}

		public void write(TProtocol protocol,
				AuthPmrReq req) throws TException {
			req.validate();

			protocol
					.writeStructBegin(AuthPmrReq.STRUCT_DESC);
			// Null fields are left out of the output, and the reader then sees them as unset. An
			// empty list is still written, with count 0, and reads back as an empty, non-null
			// list.
			if (req.header != null) {
				protocol
						.writeFieldBegin(AuthPmrReq.HEADER_FIELD_DESC);
				req.header.write(protocol);
				protocol.writeFieldEnd();
			}
			if (req.authPmrs != null) {
				protocol
						.writeFieldBegin(AuthPmrReq.AUTH_PMRS_FIELD_DESC);
				// The list header declares the element type STRUCT and the count that the reader's
				// loop relies on.
				protocol.writeListBegin(new TList(TType.STRUCT,
						req.authPmrs.size()));
				for (AuthPmrDto dto : req.authPmrs) {
					dto.write(protocol);
				}
				protocol.writeListEnd();
				protocol.writeFieldEnd();
			}
			// The field stop marker ends the reader's while loop.
			protocol.writeFieldStop();
			protocol.writeStructEnd();
		}
	}

	private static class AuthPmrReqStandardSchemeFactory implements
			SchemeFactory {
		/**
		 * Each call returns a new scheme object, and the scheme keeps no state between calls.
		 */
		public AuthPmrReq.AuthPmrReqStandardScheme getScheme() {
			return new AuthPmrReq.AuthPmrReqStandardScheme();
		}
	}

	public static enum _Fields implements TFieldIdEnum {
		HEADER((short) 1, "header"), AUTH_PMRS((short) 2, "authPmrs");

		/**
		 * Filled by the static block below, which runs after the enum constants exist.
		 */
		private static final Map<String, _Fields> byName = new HashMap();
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
		 * Any other id, such as 3, returns null. findByThriftIdOrThrow turns that null into an
		 * IllegalArgumentException.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return HEADER;
			case 2:
				return AUTH_PMRS;
			}
			return null;
		}

		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields field = findByThriftId(fieldId);
			if (field == null) {
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			}

			return field;
		}

		public String getFieldName() {
			return this._fieldName;
		}

		public short getThriftFieldId() {
			return this._thriftId;
		}
	}
}

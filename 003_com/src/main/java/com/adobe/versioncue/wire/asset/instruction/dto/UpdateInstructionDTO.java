/*
 * Carries one update instruction for an asset as six optional section DTOs: identification, basic,
 * asset properties, version properties, thumbnail and XMP. Any section may be null, and the has
 * methods report which ones are present. Serialization goes through writeExternal and
 * readExternal, which must mirror each other: a version byte, then the superclass data, then the
 * six sections in one fixed order. accept hands the object to a visitor's update method, so
 * receivers can dispatch on the instruction type without casts.
 */
package com.adobe.versioncue.wire.asset.instruction.dto;

import com.adobe.versioncue.wire.asset.section.dto.AssetPropertySectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.BasicSectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.IdentificationSectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.ThumbnailSectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.VersionPropertySectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.XMPSectionDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;

public class UpdateInstructionDTO extends InstructionDTO {
	
	/** serial version UID */
	private static final long serialVersionUID = 7438901955646425355L; 
	
	/** current load version. increment this when implementing a serialization change */
	private final static byte DTO_VERSION = 1;	
	
	/**
	 * Each section is independent and may be null; writeObject writes a null section and
	 * readObject reads it back as null.
	 */
	private IdentificationSectionDTO identificationSectionDTO;
	private BasicSectionDTO          basicSectionDTO;
	private AssetPropertySectionDTO	 assetPropertySectionDTO;
	private VersionPropertySectionDTO versionPropertySectionDTO;
	private ThumbnailSectionDTO      thumbnailSectionDTO;
	private XMPSectionDTO            xmpSectionDTO;
	
	/** empty constructor to be used for deserialization externalizable purpose */
	public UpdateInstructionDTO() {
		//required by externalizable
	}

	/**
	 * Stores the given references as they are; pass null for any section the client does not need.
	 */
	public UpdateInstructionDTO(IdentificationSectionDTO identification, 
								BasicSectionDTO basic, 
								AssetPropertySectionDTO assetPropertySection, 
								VersionPropertySectionDTO versionPropertySection, 
								ThumbnailSectionDTO thumbnailSectionDTO,
								XMPSectionDTO xmpSectionDTO) {
		super();
		this.identificationSectionDTO = identification;
		this.basicSectionDTO          = basic;
		this.assetPropertySectionDTO  = assetPropertySection;
		this.versionPropertySectionDTO = versionPropertySection;
		this.thumbnailSectionDTO       = thumbnailSectionDTO;
		this.xmpSectionDTO             = xmpSectionDTO;
	}

	public IdentificationSectionDTO getIdentificationSectionDTO() {
		return identificationSectionDTO;
	}

	public void setIdentificationSectionDTO(IdentificationSectionDTO ident) {
		this.identificationSectionDTO = ident;
	}

	public BasicSectionDTO getBasicSectionDTO() {
		return basicSectionDTO;
	}

	public void setBasicSectionDTO(BasicSectionDTO basicSectionDTO) {
		this.basicSectionDTO = basicSectionDTO;
	}

	public AssetPropertySectionDTO getAssetPropertySectionDTO() {
		return assetPropertySectionDTO;
	}

	public void setAssetPropertySectionDTO(AssetPropertySectionDTO assetPropertySectionDTO) {
		this.assetPropertySectionDTO = assetPropertySectionDTO;
	}

	public VersionPropertySectionDTO getVersionPropertySectionDTO() {
		return versionPropertySectionDTO;
	}

	public void setVersionPropertySectionDTO(VersionPropertySectionDTO versionPropertySectionDTO) {
		this.versionPropertySectionDTO = versionPropertySectionDTO;
	}

	public ThumbnailSectionDTO getThumbnailSectionDTO() {
		return thumbnailSectionDTO;
	}

	public void setThumbnailSectionDTO(ThumbnailSectionDTO thumbnailSectionDTO) {
		this.thumbnailSectionDTO = thumbnailSectionDTO;
	}

	public XMPSectionDTO getXmpSectionDTO() {
		return xmpSectionDTO;
	}

	public void setXmpSectionDTO(XMPSectionDTO xmpSectionDTO) {
		this.xmpSectionDTO = xmpSectionDTO;
	}

	/**
	 * Each presence check returns true exactly when its section field is non-null, whether the
	 * constructor, a setter or readExternal set it.
	 */
	public boolean hasIdentificationSection() {
		return identificationSectionDTO != null;
	}

	public boolean hasBasicSection() {
		return basicSectionDTO != null;
	}

	public boolean hasAssetPropertySection() {
		return assetPropertySectionDTO != null;
	}

	public boolean hasVersionPropertySection() {
		return versionPropertySectionDTO != null;
	}

	public boolean hasThumbnailSection() {
		return thumbnailSectionDTO != null;
	}

	public boolean hasXMPSection() {
		return xmpSectionDTO != null;
	}

	/**
	 * Reads fields in exactly the order writeExternal writes them, with the version byte first so
	 * that a stream from another DTO_VERSION is rejected before any field is assigned.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		/* check version. This will throw a IOException if it does not match */
		checkVersion(DTO_VERSION, in.readByte());
		
		/* read the parent method first */
		super.readExternal(in);

		/* deserialize the canonical data */
		identificationSectionDTO = (IdentificationSectionDTO) in.readObject();
		// The casts follow the write order; swapping two lines here or in writeExternal would make
		// a cast fail with ClassCastException, or put a null section into the wrong field.
		basicSectionDTO          = (BasicSectionDTO) in.readObject();
		assetPropertySectionDTO  = (AssetPropertySectionDTO) in.readObject();
		versionPropertySectionDTO = (VersionPropertySectionDTO) in.readObject();
		thumbnailSectionDTO       = (ThumbnailSectionDTO) in.readObject();
		xmpSectionDTO             = (XMPSectionDTO) in.readObject();

	}

	/**
	 * Any change to the fields or their order must be matched in readExternal, and DTO_VERSION
	 * raised, so that checkVersion detects streams in the old layout.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {

		/* write version */
		out.writeByte(DTO_VERSION);
		
		/* write the parent method first */
		super.writeExternal(out);

		/* serialize the canonical data */
		out.writeObject(identificationSectionDTO);
		out.writeObject(basicSectionDTO);
		out.writeObject(assetPropertySectionDTO);
		out.writeObject(versionPropertySectionDTO);
		out.writeObject(thumbnailSectionDTO);
		out.writeObject(xmpSectionDTO);
	}
	
	/**
	 * Builds a multi-line description using the platform line separator; each section is printed
	 * through its own toString, or as "null" when it is absent.
	 */
	@Override
	public String toString() {
		String nl = System.getProperty("line.separator");
	    StringBuffer buf = new StringBuffer(128);
	    buf.append(nl + "(" + getClass().getSimpleName());
	    buf.append(nl + "    identification=" + identificationSectionDTO);
	    buf.append(nl + "    basicSection=" + basicSectionDTO);
	    // The printed order differs from the wire order: the thumbnail is shown before the two
	    // property sections.
	    buf.append(nl + "    thumbnailSection=" + thumbnailSectionDTO);
	    buf.append(nl + "    propertySection=" + assetPropertySectionDTO);
	    buf.append(nl + "    versionPropertySection=" + versionPropertySectionDTO);
	    buf.append(nl + "    xmpSection=" + xmpSectionDTO);
	    return buf.toString();	
	}

	/**
	 * Double dispatch: visitUpdateInstruction receives this object typed as UpdateInstructionDTO,
	 * and any InvocationTargetException it raises passes through.
	 */
	@Override
	public void accept(IInstructionDTOVisitor visitor) throws InvocationTargetException {
		visitor.visitUpdateInstruction(this);
	}

}

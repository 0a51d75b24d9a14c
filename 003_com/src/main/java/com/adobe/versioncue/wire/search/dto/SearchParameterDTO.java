/*
 * Parameter object for a search request, carrying the namespaces, assets and expressions to search
 * along with flags, a sort property, a result page, a result limit and a custom parameter. It is
 * serialized through Externalizable methods that write a version byte and then every field in a
 * fixed order, which readExternal must mirror. calculateNearlyUsedPackages counts this object as 1
 * and adds the counts reported by its assets.
 */
package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * DTO for Version Cue Server 
 */
public class SearchParameterDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = -4847654234985671100L;

    /**
     * Written first in writeExternal and checked first in readExternal; a mismatch fails at
     * checkVersion, before any field is read.
     */
    private final static byte DTO_VERSION = 1;
    
    private String[] namespaces;
    private SearchExpressionDTO[] expressions;
    private AssetDTO[] assets;
    private boolean conjunction;
    private boolean inclDeleted;
    private boolean inclVersions;
    private SortPropertyDTO sortProperty;    
    private ResultSetPageDTO resultSetPage;
    /**
     * Carried as a plain int; nothing in this class checks its range.
     */
    private int resultLimit;
    
    /**
     * Travels last in the serialized form.
     */
    private CustomParameterDTO customParameterDTO;
    
    /**
     * constructor
     */
    public SearchParameterDTO()
    {
        
    }
    
    /**
     * constructor
     * 
     * @param namespaces     namespaces
     * @param assets         assets
     * @param expressions    search expressions
     * @param conjunction    conjunction
     * @param inclVersions   include versions
     * @param inclDeleted    include deleted
     * @param sortProperty   sort properties
     * @param resultSetPage  result set page            
     * @param resultLimit    result limit
     * @param customParameterDTO  custom parameter
     */
    public SearchParameterDTO(String[] namespaces, AssetDTO[] assets, SearchExpressionDTO[] expressions, 
                boolean conjunction, boolean inclVersions, boolean inclDeleted, SortPropertyDTO sortProperty, 
                ResultSetPageDTO resultSetPage, int resultLimit, CustomParameterDTO customParameterDTO)
    {
        this.namespaces = namespaces;
        this.assets = assets;
        this.expressions = expressions;
        this.conjunction = conjunction;
        this.inclVersions = inclVersions;
        this.inclDeleted = inclDeleted;
        this.sortProperty = sortProperty;
        this.resultSetPage = resultSetPage;
        this.resultLimit = resultLimit;
        this.customParameterDTO = customParameterDTO;
    }

    /**
     * @return namespaces
     */
    public String[] getNamespaces()
    {
        return namespaces;
    }

    /**
     * @param namespaces namespaces
     */
    public void setNamespaces(String[] namespaces)
    {
        this.namespaces = namespaces;
    }

    /**
     * @return search expressions
     */
    public SearchExpressionDTO[] getExpressions()
    {
        return expressions;
    }

    /**
     * @param expressions search expressions
     */
    public void setExpressions(SearchExpressionDTO[] expressions)
    {
        this.expressions = expressions;
    }

    /**
     * @return assets
     */
    public AssetDTO[] getAssets()
    {
        return assets;
    }

    /**
     * @param assets assets
     */
    public void setAssets(AssetDTO[] assets)
    {
        this.assets = assets;
    }

    /**
     * @return conjunction
     */
    public boolean isConjunction()
    {
        return conjunction;
    }

    /**
     * @param conjunction conjunction
     */
    public void setConjunction(boolean conjunction)
    {
        this.conjunction = conjunction;
    }

    /**
     * @return include deleted
     */
    public boolean isInclDeleted()
    {
        return inclDeleted;
    }

    /**
     * @param inclDeleted  include deleted
     */
    public void setInclDeleted(boolean inclDeleted)
    {
        this.inclDeleted = inclDeleted;
    }

    /**
     * @return include versions
     */
    public boolean isInclVersions()
    {
        return inclVersions;
    }

    /**
     * @param inclVersions include versions
     */
    public void setInclVersions(boolean inclVersions)
    {
        this.inclVersions = inclVersions;
    }

    /**
     * @return sort property
     */
    public SortPropertyDTO getSortProperty()
    {
        return sortProperty;
    }

    /**
     * @param sortProperty sort property
     */
    public void setSortProperty(SortPropertyDTO sortProperty)
    {
        this.sortProperty = sortProperty;
    }

    /**
     * @return result set page
     */
    public ResultSetPageDTO getResultSetPage()
    {
        return resultSetPage;
    }

    /**
     * @param resultSetPage result set page
     */
    public void setResultSetPage(ResultSetPageDTO resultSetPage)
    {
        this.resultSetPage = resultSetPage;
    }

    /**
     * @return result limit
     */
    public int getResultLimit()
    {
        return resultLimit;
    }

    /**
     * @param resultLimit result limit
     */
    public void setResultLimit(int resultLimit)
    {
        this.resultLimit = resultLimit;
    }
    
    /**
     * @return custom parameter
     */
    public CustomParameterDTO getCustomParameterDTO()
    {
        return customParameterDTO;
    }
    
    /**
     * @param customParameterDTO custom parameter
     */
    public void setCustomParameterDTO(CustomParameterDTO customParameterDTO)
    {
        this.customParameterDTO = customParameterDTO;
    }    

    /**
     * {@inheritDoc}
     */
    public long calculateNearlyUsedPackages()
    {
        long count = 0;
        
        // The if guards the whole for loop, so a null assets array adds nothing.
        if (assets != null)
        for (AssetDTO assetDTO : assets)
        {
            // Each asset adds its own count, and any nested content that count includes.
            count += assetDTO.calculateNearlyUsedPackages();
        }

        // Adds 1 for this object: two assets reporting 3 each give 1 + 6 = 7, and null assets give
        // 1.
        return 1 + count;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version byte is checked before any field is read.
        checkVersion(DTO_VERSION, in.readByte());
        // Fields are read in wire order (namespaces, assets, expressions), which differs from the
        // declaration order.
        this.namespaces = (String[])in.readObject();
        this.assets = (AssetDTO[])in.readObject();
        this.expressions = (SearchExpressionDTO[])in.readObject();
        // The three booleans arrive as conjunction, inclVersions, inclDeleted; swapping two reads
        // would silently swap the flags.
        this.conjunction = in.readBoolean();
        this.inclVersions = in.readBoolean();
        this.inclDeleted = in.readBoolean();
        this.sortProperty = (SortPropertyDTO)in.readObject();
        this.resultSetPage = (ResultSetPageDTO) in.readObject();
        // The int limit sits between the page object and the custom parameter, mirroring writeInt
        // below.
        this.resultLimit = in.readInt();
        this.customParameterDTO = (CustomParameterDTO)in.readObject();
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // The write order must stay in step with readExternal, since the stream carries no field
        // names.
        out.writeByte(DTO_VERSION);
        out.writeObject(this.namespaces);
        out.writeObject(this.assets);
        out.writeObject(this.expressions);
        out.writeBoolean(this.conjunction);
        out.writeBoolean(this.inclVersions);
        out.writeBoolean(this.inclDeleted);
        out.writeObject(this.sortProperty);
        out.writeObject(this.resultSetPage);
        // writeInt and readInt keep the limit as a fixed four-byte int.
        out.writeInt(this.resultLimit);
        out.writeObject(this.customParameterDTO);        
    }
}

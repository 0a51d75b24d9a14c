package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProjectMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;

/** 
 * Base implementation class of BHProject.
 **/
public class BHProjectImpl extends BHAssetImpl implements BHProject
{
	/**
	 * Hook for begin-creation actions.
	 *
	 * @see BHAssetImpl#onCreate()
	**/
	public void onCreate() 
	{
		super.onCreate();
	}

	/**
	 * Hook for begin-deletion actions.
	 *
	 * @exception Exception Any exception or throwable occured during the operation.
	 *
	 * @see BHAssetImpl#onDelete()
	**/
	public void onDelete() throws Exception
	{
		super.onDelete();
	}

	/**
	 * Hook for begin-transaction actions.
	 *
	 * @param changeType Type of update operation occurring on the object.
	 *
	 * @exception Exception Any exception or throwable occured during the operation.
	 *
	 * @see BHAssetImpl#onPreCommit(int)
	**/
	public void onPreCommit(int changeType) throws Exception
	{
		super.onPreCommit(changeType);
	}

	/**
	 * Hook for post successful-commit actions.
	 *
	 * @param changeType Type of update operation occurring on the object.
	 *
	 * @see BHAssetImpl#onPostCommit(int)
	**/
	public void onPostCommit(int changeType) 
	{
		super.onPostCommit(changeType);
	}

	/**
	 * Hook for post rollback actions.
	 *
	 * @param changeType Type of update operation occurring on the object.
	 *
	 * @see BHAssetImpl#onRollback(int)
	**/
	public void onRollback(int changeType) 
	{
		super.onRollback(changeType);
	}


	/**
	 * Default constructor.
	**/
	public BHProjectImpl()
	{
		super();
	}

	/**
	 * Native Constructor.
	 *
	 * @param pobj Reference to the internal native container data object.
	**/
	public BHProjectImpl(NativePObject pobj)
	{
		super(pobj);
	}


	/**
	 * Return value associated with attribute 'INFO_TEXT'.
	 *
	 * @return Text resultInfoText.
	 *
	 * @pdo.generated
	**/
	public String getInfoText()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getInfoText();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Return value associated with attribute 'INFO_TEXT'.
	 *
	 * @return Text resultInfoText.
	 *
	 * @pdo.generated
	**/
	public String _getInfoText()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (m_nativeObj.getNull(BHProjectMDO.m_infoText))
			{
				return null;
			}
			else
			{
				return m_nativeObj.getText(BHProjectMDO.m_infoText);
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set value of attribute 'INFO_TEXT'.
	 *
	 * @param resultInfoText New value, or null to clear it.
	 *
	 * @pdo.generated
	**/
	public void setInfoText(String resultInfoText)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setInfoText(resultInfoText);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set value of attribute 'INFO_TEXT'.
	 *
	 * @param resultInfoText New value, or null to clear it.
	 *
	 * @pdo.generated
	**/
	public void _setInfoText(String resultInfoText)
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (resultInfoText == null)
			{
				m_nativeObj.setNull(BHProjectMDO.m_infoText);
			}
			else
			{
				m_nativeObj.setText(BHProjectMDO.m_infoText, resultInfoText);
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Return value associated with attribute 'SHARED'.
	 *
	 * @return Short resultShared.
	 *
	 * @pdo.generated
	**/
	public Short getShared()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getShared();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Return value associated with attribute 'SHARED'.
	 *
	 * @return Short resultShared.
	 *
	 * @pdo.generated
	**/
	public Short _getShared()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (m_nativeObj.getNull(BHProjectMDO.m_shared))
			{
				return null;
			}
			else
			{
				return new Short(m_nativeObj.getShort(BHProjectMDO.m_shared));
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set value of attribute 'SHARED'.
	 *
	 * @param resultShared New value, or null to clear it.
	 *
	 * @pdo.generated
	**/
	public void setShared(Short resultShared)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setShared(resultShared);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set value of attribute 'SHARED'.
	 *
	 * @param resultShared New value, or null to clear it.
	 *
	 * @pdo.generated
	**/
	public void _setShared(Short resultShared)
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (resultShared == null)
			{
				m_nativeObj.setNull(BHProjectMDO.m_shared);
			}
			else
			{
				m_nativeObj.setShort(BHProjectMDO.m_shared, resultShared.shortValue());
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Return value associated with attribute 'AUTH_REQUIRED'.
	 *
	 * @return Short resultAuthRequired.
	 *
	 * @pdo.generated
	**/
	public Short getAuthRequired()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getAuthRequired();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Return value associated with attribute 'AUTH_REQUIRED'.
	 *
	 * @return Short resultAuthRequired.
	 *
	 * @pdo.generated
	**/
	public Short _getAuthRequired()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (m_nativeObj.getNull(BHProjectMDO.m_authRequired))
			{
				return null;
			}
			else
			{
				return new Short(m_nativeObj.getShort(BHProjectMDO.m_authRequired));
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set value of attribute 'AUTH_REQUIRED'.
	 *
	 * @param resultAuthRequired New value, or null to clear it.
	 *
	 * @pdo.generated
	**/
	public void setAuthRequired(Short resultAuthRequired)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setAuthRequired(resultAuthRequired);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set value of attribute 'AUTH_REQUIRED'.
	 *
	 * @param resultAuthRequired New value, or null to clear it.
	 *
	 * @pdo.generated
	**/
	public void _setAuthRequired(Short resultAuthRequired)
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (resultAuthRequired == null)
			{
				m_nativeObj.setNull(BHProjectMDO.m_authRequired);
			}
			else
			{
				m_nativeObj.setShort(BHProjectMDO.m_authRequired, resultAuthRequired.shortValue());
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Return value associated with attribute 'ENABLED'.
	 *
	 * @return Short resultEnabled.
	 *
	 * @pdo.generated
	**/
	public Short getEnabled()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getEnabled();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Return value associated with attribute 'ENABLED'.
	 *
	 * @return Short resultEnabled.
	 *
	 * @pdo.generated
	**/
	public Short _getEnabled()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (m_nativeObj.getNull(BHProjectMDO.m_enabled))
			{
				return null;
			}
			else
			{
				return new Short(m_nativeObj.getShort(BHProjectMDO.m_enabled));
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set value of attribute 'ENABLED'.
	 *
	 * @param resultEnabled New value, or null to clear it.
	 *
	 * @pdo.generated
	**/
	public void setEnabled(Short resultEnabled)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setEnabled(resultEnabled);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set value of attribute 'ENABLED'.
	 *
	 * @param resultEnabled New value, or null to clear it.
	 *
	 * @pdo.generated
	**/
	public void _setEnabled(Short resultEnabled)
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (resultEnabled == null)
			{
				m_nativeObj.setNull(BHProjectMDO.m_enabled);
			}
			else
			{
				m_nativeObj.setShort(BHProjectMDO.m_enabled, resultEnabled.shortValue());
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'PROJECT_ASSETS' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection getProjectAssets()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getProjectAssets();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'PROJECT_ASSETS' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection _getProjectAssets()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHProjectMDO.m_projectAssets);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'PROJECT_ASSETS' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void setProjectAssets(Collection relCltn)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setProjectAssets(relCltn);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'PROJECT_ASSETS' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void _setProjectAssets(Collection relCltn)
		throws PDOException
	{
		verifyInit();
		if (relCltn == null)
		{
			throw new PDOException("Null Collection parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
			m_nativeObj.setRelatedCollection(BHProjectMDO.m_projectAssets, pobjs);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'PROJECT_ASSETS' attribute.
	 *
	 * @param pdo A BHAsset PDO.
	**/
	public void addToProjectAssets(BHAsset pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_addToProjectAssets(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'PROJECT_ASSETS' attribute.
	 *
	 * @param pdo A BHAsset PDO.
	**/
	public void _addToProjectAssets(BHAsset pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
			m_nativeObj.addRelatedInstance(BHProjectMDO.m_projectAssets, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'PROJECT_ASSETS' attribute.
	 *
	 * @param pdo A BHAsset PDO.
	**/
	public void removeFromProjectAssets(BHAsset pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_removeFromProjectAssets(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'PROJECT_ASSETS' attribute.
	 *
	 * @param pdo A BHAsset PDO.
	**/
	public void _removeFromProjectAssets(BHAsset pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
			m_nativeObj.removeRelatedInstance(BHProjectMDO.m_projectAssets, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'LABELS' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection getLabels()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getLabels();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'LABELS' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection _getLabels()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHProjectMDO.m_labels);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'LABELS' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void setLabels(Collection relCltn)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setLabels(relCltn);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'LABELS' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void _setLabels(Collection relCltn)
		throws PDOException
	{
		verifyInit();
		if (relCltn == null)
		{
			throw new PDOException("Null Collection parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
			m_nativeObj.setRelatedCollection(BHProjectMDO.m_labels, pobjs);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'LABELS' attribute.
	 *
	 * @param pdo A BHLabel PDO.
	**/
	public void addToLabels(BHLabel pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_addToLabels(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'LABELS' attribute.
	 *
	 * @param pdo A BHLabel PDO.
	**/
	public void _addToLabels(BHLabel pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHLabelImpl)pdo).getPObject();
			m_nativeObj.addRelatedInstance(BHProjectMDO.m_labels, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'LABELS' attribute.
	 *
	 * @param pdo A BHLabel PDO.
	**/
	public void removeFromLabels(BHLabel pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_removeFromLabels(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'LABELS' attribute.
	 *
	 * @param pdo A BHLabel PDO.
	**/
	public void _removeFromLabels(BHLabel pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHLabelImpl)pdo).getPObject();
			m_nativeObj.removeRelatedInstance(BHProjectMDO.m_labels, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'BACKUPS' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection getBackups()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getBackups();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'BACKUPS' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection _getBackups()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHProjectMDO.m_backups);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'BACKUPS' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void setBackups(Collection relCltn)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setBackups(relCltn);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'BACKUPS' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void _setBackups(Collection relCltn)
		throws PDOException
	{
		verifyInit();
		if (relCltn == null)
		{
			throw new PDOException("Null Collection parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
			m_nativeObj.setRelatedCollection(BHProjectMDO.m_backups, pobjs);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'BACKUPS' attribute.
	 *
	 * @param pdo A BHBackup PDO.
	**/
	public void addToBackups(BHBackup pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_addToBackups(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'BACKUPS' attribute.
	 *
	 * @param pdo A BHBackup PDO.
	**/
	public void _addToBackups(BHBackup pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHBackupImpl)pdo).getPObject();
			m_nativeObj.addRelatedInstance(BHProjectMDO.m_backups, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'BACKUPS' attribute.
	 *
	 * @param pdo A BHBackup PDO.
	**/
	public void removeFromBackups(BHBackup pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_removeFromBackups(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'BACKUPS' attribute.
	 *
	 * @param pdo A BHBackup PDO.
	**/
	public void _removeFromBackups(BHBackup pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHBackupImpl)pdo).getPObject();
			m_nativeObj.removeRelatedInstance(BHProjectMDO.m_backups, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'FILE_TRANSFER_EXECUTIONS' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection getFileTransferExecutions()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getFileTransferExecutions();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'FILE_TRANSFER_EXECUTIONS' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection _getFileTransferExecutions()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHProjectMDO.m_fileTransferExecutions);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'FILE_TRANSFER_EXECUTIONS' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void setFileTransferExecutions(Collection relCltn)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setFileTransferExecutions(relCltn);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'FILE_TRANSFER_EXECUTIONS' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void _setFileTransferExecutions(Collection relCltn)
		throws PDOException
	{
		verifyInit();
		if (relCltn == null)
		{
			throw new PDOException("Null Collection parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
			m_nativeObj.setRelatedCollection(BHProjectMDO.m_fileTransferExecutions, pobjs);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'FILE_TRANSFER_EXECUTIONS' attribute.
	 *
	 * @param pdo A BHFileTransferExecution PDO.
	**/
	public void addToFileTransferExecutions(BHFileTransferExecution pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_addToFileTransferExecutions(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'FILE_TRANSFER_EXECUTIONS' attribute.
	 *
	 * @param pdo A BHFileTransferExecution PDO.
	**/
	public void _addToFileTransferExecutions(BHFileTransferExecution pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHFileTransferExecutionImpl)pdo).getPObject();
			m_nativeObj.addRelatedInstance(BHProjectMDO.m_fileTransferExecutions, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'FILE_TRANSFER_EXECUTIONS' attribute.
	 *
	 * @param pdo A BHFileTransferExecution PDO.
	**/
	public void removeFromFileTransferExecutions(BHFileTransferExecution pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_removeFromFileTransferExecutions(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'FILE_TRANSFER_EXECUTIONS' attribute.
	 *
	 * @param pdo A BHFileTransferExecution PDO.
	**/
	public void _removeFromFileTransferExecutions(BHFileTransferExecution pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHFileTransferExecutionImpl)pdo).getPObject();
			m_nativeObj.removeRelatedInstance(BHProjectMDO.m_fileTransferExecutions, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'PROJECT_TO_PUBLISH_SERVER' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection getProjectToPublishServer()
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getProjectToPublishServer();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Get collection of entities related to this
	 * BHProject entity by the 'PROJECT_TO_PUBLISH_SERVER' attribute.
	 *
	 * @return Collection of related PDOs.
	**/
	public Collection _getProjectToPublishServer()
		throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHProjectMDO.m_projectToPublishServer);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'PROJECT_TO_PUBLISH_SERVER' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void setProjectToPublishServer(Collection relCltn)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setProjectToPublishServer(relCltn);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Set collection of entities related to this
	 * BHProject entity by the 'PROJECT_TO_PUBLISH_SERVER' attribute.
	 *
	 * @param relCltn Collection of related PDOs.
	**/
	public void _setProjectToPublishServer(Collection relCltn)
		throws PDOException
	{
		verifyInit();
		if (relCltn == null)
		{
			throw new PDOException("Null Collection parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
			m_nativeObj.setRelatedCollection(BHProjectMDO.m_projectToPublishServer, pobjs);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'PROJECT_TO_PUBLISH_SERVER' attribute.
	 *
	 * @param pdo A BHProjectToPublishServer PDO.
	**/
	public void addToProjectToPublishServer(BHProjectToPublishServer pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_addToProjectToPublishServer(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Add entity to collection of entities related to this
	 * BHProject entity by the 'PROJECT_TO_PUBLISH_SERVER' attribute.
	 *
	 * @param pdo A BHProjectToPublishServer PDO.
	**/
	public void _addToProjectToPublishServer(BHProjectToPublishServer pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHProjectToPublishServerImpl)pdo).getPObject();
			m_nativeObj.addRelatedInstance(BHProjectMDO.m_projectToPublishServer, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'PROJECT_TO_PUBLISH_SERVER' attribute.
	 *
	 * @param pdo A BHProjectToPublishServer PDO.
	**/
	public void removeFromProjectToPublishServer(BHProjectToPublishServer pdo)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_removeFromProjectToPublishServer(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Remove entity from collection of entities related to this
	 * BHProject entity by the 'PROJECT_TO_PUBLISH_SERVER' attribute.
	 *
	 * @param pdo A BHProjectToPublishServer PDO.
	**/
	public void _removeFromProjectToPublishServer(BHProjectToPublishServer pdo)
		throws PDOException
	{
		verifyInit();
		if (pdo == null)
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = ((BHProjectToPublishServerImpl)pdo).getPObject();
			m_nativeObj.removeRelatedInstance(BHProjectMDO.m_projectToPublishServer, pobj);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	protected void register()
	{
		((BHProjectHomeImpl)BHProjectHome.getInstance()).registerForCacheClearing(this);
	}

	protected void unregister()
	{
		((BHProjectHomeImpl)BHProjectHome.getInstance()).unregisterForCacheClearing(this);
	}

	protected void onAccess()
	{
		try
		{
			BHProjectHomeImpl homeImpl = (BHProjectHomeImpl)BHProjectHome.getInstance();
			if (homeImpl.getOnAccessEnabled())
			{
				// skipped while the clearing policy is 2
				if (m_nativeObj.getClearingPolicy() != 2)
				{
					homeImpl.onAccessForCacheClearing(this);
				}
			}
		}
		catch (Exception ex)
		{
		}
	}


	/**
	 * Generates a primary key instance associated with this entity.
	 *
	 * @return PrimaryKey object for the PDO instance.
	 *
	 * @pdo.generated
	**/
	public Object getPrimaryKey()
		throws PDOException
	{
		verifyInit();
		return new com.adobe.versioncue.edgextend.BHProjectKey(getId());
	}

	/**
	 * Obtains a state object containing current values of the PDO.
	 *
	 * @param stateFlag Type of data requested (0 or 1).
	 *
	 * @return EntityState object for the PDO instance.
	 *
	 * @pdo.generated
	**/
	public EntityState getState(int stateFlag)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getState(stateFlag);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}


	/**
	 * Obtains a state object containing current values of the PDO.
	 *
	 * @param stateFlag Type of data requested (0 or 1).
	 *
	 * @return EntityState object for the PDO instance.
	 *
	 * @pdo.generated
	**/
	public EntityState _getState(int stateFlag)
		throws PDOException
	{
		verifyInit();
		if (stateFlag < 0 || stateFlag > 1)
		{
			throw new PDOException("Invalid state stateFlag");
		}
		return new BHProjectState(this, stateFlag);
	}

	/**
	 * Applies live data object state to the PDO.
	 *
	 * @param state State object containing data to be set.
	 *
	 * @pdo.generated
	**/
	public void setState(EntityState state)
		throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setState(state);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}



	/**
	 * Applies live data object state to the PDO.
	 *
	 * @param state State object containing data to be set.
	 *
	 * @pdo.generated
	**/
	public void _setState(EntityState state)
		throws PDOException
	{
		verifyInit();
		if (!(state instanceof BHProjectState))
		{
			throw new PDOException("State object mismatch");
		}
		try
		{
			BHProjectState st = (BHProjectState)state;
			if (st.getId() != null &&
				st.getId().intValue() != _getId())
			{
				throw new PDOException("Primary Key attribute mismatch");
			}
			if (st.getGeneration() != null &&
				st.getGeneration().intValue() != _getGeneration())
			{
				throw new PDOException("Optimistic control attribute mismatch");
			}
			ArrayList nodeArray = new ArrayList();
			ArrayList nullArray = new ArrayList();
			int useDefault = 0;
			boolean isNull = false;
			if (st.getUnionType() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_unionType, st.getUnionType()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getType() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_type, st.getType().intValue()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getName() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_name, st.getName()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getCreationDate() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_creationDate, st.getCreationDate()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_creationDate, 0));
				nullArray.add(StateUtil.TRUE);
			}
			if (st.getModificationDate() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_modificationDate, st.getModificationDate()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_modificationDate, 0));
				nullArray.add(StateUtil.TRUE);
			}
			if (st.getDeleted() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_deleted, st.getDeleted().shortValue()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getHasAcl() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_hasAcl, st.getHasAcl().shortValue()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getShared() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_shared, st.getShared().shortValue()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_shared, 0));
				nullArray.add(StateUtil.TRUE);
			}
			if (st.getAuthRequired() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_authRequired, st.getAuthRequired().shortValue()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_authRequired, 0));
				nullArray.add(StateUtil.TRUE);
			}
			if (st.getEnabled() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_enabled, st.getEnabled().shortValue()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				nodeArray.add(new NativeAttrNode(BHProjectMDO.m_enabled, 0));
				nullArray.add(StateUtil.TRUE);
			}
			m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
			if (st.getAcl() != null)
			{
				_setAcl(st.getAcl());
			}
			else if (!st.getIgnoreNulls())
			{
				_setAcl(null);
			}
			if (st.getInfoText() != null)
			{
				_setInfoText(st.getInfoText());
			}
			else if (!st.getIgnoreNulls())
			{
				_setInfoText(null);
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	/**
	 * Returns a string representation of the instance.
	 *
	 * @return String representation of the instance.
	**/
	public String toString()
	{
		StringBuffer sbuff = new StringBuffer("BHProject:");
		sbuff.append(" <shared=").append(getShared()).append(">");
		sbuff.append(" <authRequired=").append(getAuthRequired()).append(">");
		sbuff.append(" <enabled=").append(getEnabled()).append(">");
		sbuff.append(" extends ").append(super.toString());
		return sbuff.toString();
	}

	/**
	 * Error checking
	**/
	private void verifyInit()
		throws IllegalStateException
	{
		if (!BHProjectMDO.m_initialized)
		{
			try
			{
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
				{
					throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
				}
				throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
			}
			catch (IllegalStateException ise)
			{
				throw ise;
			}
			catch (Exception e)
			{
				throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
			}
		}
	}

}

package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.sap.sl.queryspec.QuerySpec;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Removal command for a query spec object.
 * Derived classes implement whatever logic needed to remove the object
 * in an abstract tree. The public remove method takes the whole
 * query spec as a parameter, so that derived classes can eventually walk up and down
 * the complete hierarchy of the tree to perform the required updates.
 */
abstract class RemovalCommand<T extends EObject>
{
	/**
	 * The whole query spec is passed so a command can repair ancestors or siblings of its target,
	 * not just detach it.
	 */
	public abstract void remove(QuerySpec querySpec);
	
	public RemovalCommand(T target)
	{
		this.target = target;
	}
	public final T getTarget()
	{
		return target;
	}
	private final T target;
	
	/**
	 * Default removal, which simply removes the intended object
	 * from its parent efeatures.
	 */
	public static class DefaultRemovalCommand extends RemovalCommand<EObject>
	{
		public DefaultRemovalCommand(EObject target)
		{
			super(target);
		}
		public void remove(QuerySpec querySpec)
		{
			// EcoreUtil.remove detaches the target from its containing feature, or from its
			// resource if it is a root.
			EcoreUtil.remove(getTarget());
		}
	}
}

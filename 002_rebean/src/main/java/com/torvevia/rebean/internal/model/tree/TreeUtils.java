package com.torvevia.rebean.internal.model.tree;

import com.torvevia.rebean.common.model.tree.Child;
import com.torvevia.rebean.common.model.tree.Children;
import com.torvevia.rebean.common.model.tree.ITreeNode;
import com.torvevia.rebean.common.model.tree.Parent;
import com.torvevia.rebean.common.util.objectconverter.ConversionList;
import com.torvevia.rebean.internal.util.ReflectUtils;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class provides utility methods for the interface {@link ITreeNode}.
 */
public class TreeUtils
{
   /**
    * The converter has no state, so one instance serves every converted list.
    */
   private static final TreeConverter CONVERTER = new TreeConverter();
   
   /**
    * Creates an instance of a {@link ITreeNode} for the given external object.
    * Checks if the object is not null, and then checks if this object is not yet
    * an instance of {@link ITreeNode}. If it is already an instance of a {@link ITreeNode}
    * returns it, otherwise creates a new {@link TreeNodeWrapper} for the object.
    * @param object external object
    * @return the specified instance of {@link ITreeNode} or null if the object is null.
    */
   public static final ITreeNode buildTreeNode(Object object)
   {
      // Existing nodes are not wrapped a second time.
      if (null == object)
      {
         return null;
      }
      else if (object instanceof ITreeNode)
      {
         return (ITreeNode) object;
      }
      return new TreeNodeWrapper(object);
   }
   
   /**
    * Returns the parent node of a given object, using reflection to find
    * the correct method that retrieve the parent using {@link Parent}
    * annotation. If more than one method is annotated, throws
    * an {@link AssertException}. 
    * @param underlyingObject for getting parent
    * @return parentNode if it has  or null otherwise.
    */
   public static final ITreeNode getParent(Object underlyingObject)
   {
      if(underlyingObject == null)
      {
         return null;
      }
      Object parent    = null;
      // No annotated method means parent stays null, and the result is null.
      List<Method> parentMethod = ReflectUtils.searchMethods(underlyingObject, Parent.class);
      if(parentMethod.size() == 1)
      {
         // The annotated method is called with no arguments.
         parent = ReflectUtils.invokeMethod(underlyingObject, parentMethod.get(0),null);
      }
      // if you are here, multiple methods are defined .
      if(parentMethod.size() > 1)
      {
         // More than one @Parent method is ambiguous and is rejected.
         throw ExceptionBuilder.make(AssertException.class);
      }
      return buildTreeNode(parent);
   }
   
   /**
    * Returns the list of children for the given object
    * using reflection to find all methods that retrieve children using {@link Child}
    * annotation. If the method is annotated using {@link Children} annotation
    * then a list of children is expected as result.
    * 
    * If annotation {@link Child} is used multiple time then a list is generated
    * with children, otherwise null is returned. 
    * @param object for getting children
    * @return list of ITreeNodes children or null
    */
   @SuppressWarnings("unchecked")
   public static final List<ITreeNode> getChildren(Object object)
   {
      // Raw list, because the elements may be nodes or plain model objects.
      List children = null;
      // A @Children method takes precedence; @Child methods are only searched when no @Children
      // method is found.
      Method childrenMethod = ReflectUtils.searchMethod(object, Children.class);
      if(null != childrenMethod )
      {
         if(null != childrenMethod.getReturnType())
         {
            if(childrenMethod.getReturnType().isArray())
            {
               // An array result is seen as a fixed-size list backed by that array.
               Object[] returned = (Object[])ReflectUtils.invokeMethod(object, childrenMethod, null) ;
               if(null != returned)
               {
                  children = Arrays.asList(returned);
               }
            }
            else
            {
               Object returned = ReflectUtils.invokeMethod(object, childrenMethod, null) ;
               // Any other return type, or a null result, leaves children null, so the method
               // returns null.
               if(returned instanceof List)
               {
                  children = (List)returned;
               }
            }
         }
      }
      else
      {
         List<Method> childMethods = ReflectUtils.searchMethods(object, Child.class);
         if(!childMethods.isEmpty())
         {
            // Each @Child method adds at most one entry and null results are skipped. With at
            // least one @Child method the result is a list, possibly empty, never null.
            children = new ArrayList<Object>();
            for(Method method:childMethods)
            {
               Object returned = ReflectUtils.invokeMethod(object,method,null);
               if(null!=returned)
               {
                  children.add(returned);
               }
            }
         }
      }
      if(null==children)
      {
         return null;
      }
      else
      {
         // An empty list passes this check and is returned itself.
         boolean typeChecked = true;
         for(Object child:children)
         {
            if(!(child instanceof ITreeNode))
            {
               typeChecked = false;
               break;
            }
         }
         if(typeChecked)
         {
            // When every element is already a node, the list is returned without a conversion
            // layer.
            return children;
         }
         
         // With any non-node element, the whole list is seen through CONVERTER. Plain objects get
         // wrapped and existing nodes pass through unchanged.
         return new ConversionList<>(CONVERTER,children);
      }
   }
}

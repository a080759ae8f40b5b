package com.torvevia.rebean.common.model.tree;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation marks methods in a model object which 
 * are to be retrieved parents, for interface ITreeNode.
 * The method should have no arguments and should dereference to a model
 * object that should implements ITreeNode interface.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Parent
{
}

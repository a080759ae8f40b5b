// Stand-in for the enterprise SDK's class-loading helper: loads a class by name through the
// thread's context class loader, falling back to the loader of this class.
package com.crystaldecisions.celib.classloader;

public final class ClassLoaderHelper
{
    private ClassLoaderHelper()
    {
    }

    public static Class<?> loadClass(String className) throws ClassNotFoundException
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null)
        {
            try
            {
                return Class.forName(className, true, loader);
            }
            catch (ClassNotFoundException e)
            {
                // fall back to this class's own loader
            }
        }
        return Class.forName(className, true, ClassLoaderHelper.class.getClassLoader());
    }
}

package com.torvevia.rebean.internal.util;

import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.math.BigInteger;

/**
 * Class used to manage version for debug information, checking ...
 */
public final class VersionChecker
{
   /** the logger **/
   private static final ILogger LOGGER = LoggerFactory
         .getLogger(VersionChecker.class);

   /**
    * private constructor to block instantiation of this class
    */
   private VersionChecker()
   {
      // this class is only static methods
   }

   /**
    * Test if an API is compatible with this version of the product.
    * The implementation version of the package is compared against the
    * minimal version.
    *
    * @param jarName the name of the jar file containing the package
    * @param mainPackageName a package in the form x.y.subpackage
    * @param minimalVersion the minimal jar version needed
    * @pre notEmpty(jarName)
    * @pre notEmpty(mainPackage)
    * @pre notEmpty(minimalVersion)
    * @return true iff the API version is compatible
    */
   public static boolean checkDependency(
         String jarName,
         String mainPackageName,
         String minimalVersion)
   {
      // jarName is used only in log messages.
      Check.isNotEmpty(jarName, "jarName");
      Check.isNotEmpty(mainPackageName, "mainPackageName"); //$NON-NLS-1$
      Check.isNotEmpty(minimalVersion, "minimalVersion"); //$NON-NLS-1$
      // Package.getPackage returns null when no class of that package has been loaded through the
      // caller's class loader, so the check fails then.
      final Package mainPackage = Package.getPackage(mainPackageName);
      if (mainPackage == null)
      {
         if (LOGGER.isEnabled(Level.WARN))
         {
            LOGGER.log(Level.WARN, "Could not get package information for " + //$NON-NLS-1$
                  mainPackageName);
         }
         return false;
      }
      // This is the Implementation-Version of the package's manifest, or null when the manifest
      // does not define one.
      final String version = mainPackage.getImplementationVersion();
      if (Strings.isEmpty(version))
      {
         if (LOGGER.isEnabled(Level.WARN))
         {
            LOGGER.log(Level.WARN, "Could not get version for package " + //$NON-NLS-1$
                  mainPackage.getName());
         }
         return false;
      }

      if (LOGGER.isEnabled(Level.DEBUG))
      {
         LOGGER.log(Level.DEBUG, "Version for " + mainPackage.getName() + //$NON-NLS-1$
               " from " + jarName + " in CLASSPATH is " + version); //$NON-NLS-1$ //$NON-NLS-2$
      }
      // An incompatible version is logged at FATAL but only returns false; no exception is thrown.
      if (!isCompatible(version, minimalVersion))
      {
         if (LOGGER.isEnabled(Level.FATAL))
         {
            LOGGER.log(Level.FATAL, "REBean WebIntelligence requires at least " + //$NON-NLS-1$
                  "version " + minimalVersion + " for " + jarName + " but found " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  version + ". This is very likely to break your " + //$NON-NLS-1$
                  "application. Check your deployment and correct this" + //$NON-NLS-1$
                  " error. Note: the jar file should have its version" + //$NON-NLS-1$
                  " number defined in META-INF/MANIFEST.MF."); //$NON-NLS-1$
         }
         return false;
      }
      return true;
   }

   /**
    * Create a version limited to a specified number of components.
    *
    * @param version the version to convert
    * @param maxComponentCount the maximum number of components in the version
    * @pre maxComponentCount > 0
    * @return the flattened version string
    */
   public static String flattenVersion(String version, int maxComponentCount)
   {
      // A null or empty version is returned unchanged, before maxComponentCount is checked.
      if (Strings.isEmpty(version))
      {
         return version;
      }
      Check.isTrue(maxComponentCount > 0, "maxComponentCount"); //$NON-NLS-1$
      final String[] components = splitVersion(version, maxComponentCount);
      return formatVersion(components);
   }

   /**
    * Test if a version represented by a string is compatible with a minimum
    * version.
    *
    * @param version the version string to test
    * @param minVersion the min version to check against
    * @pre notEmpty(version)
    * @pre notEmpty(minVersion)
    * @return true iff the version string is compatible with the minVersion
    */
   public static boolean isCompatible(String version, String minVersion)
   {
      Check.isNotEmpty(version, "version"); //$NON-NLS-1$
      Check.isNotEmpty(minVersion, "minVersion"); //$NON-NLS-1$
      final String[] components = splitVersion(version, -1);
      final String[] minComponents = splitVersion(minVersion, -1);
      // Only minVersion's components are walked, so extra trailing components of version do not
      // matter. "2.4.1" against a minimum of "2.5" gives false at the second component; "2.5"
      // against "2.4.9" gives true there.
      for (int i = 0; i < minComponents.length; i++)
      {
         final String real = getComponent(components, i);
         final String req = getComponent(minComponents, i);
         final int cmp = compareComponents(req, real);
         // if '2.5' > '2.4.1'
         if (cmp > 0)
         {
            return false;
         }
         // a higher leading component decides, whatever the following ones
         if (cmp < 0)
         {
            return true;
         }
      }
      return true;
   }

   /**
    * Compare two version components, numerically when both are numbers.
    *
    * @param left the first component
    * @param right the second component
    * @return a negative, zero or positive value as left is lower, equal or greater than right
    */
   private static int compareComponents(String left, String right)
   {
      // Digit-only components are compared as numbers, so 10 is above 9, where string order would
      // put "10" first. BigInteger avoids overflow on long digit runs.
      if (left.matches("\\d+") && right.matches("\\d+")) //$NON-NLS-1$ //$NON-NLS-2$
      {
         return new BigInteger(left).compareTo(new BigInteger(right));
      }
      // With any non-digit character, plain string order decides, so "1a" is below "2".
      return left.compareTo(right);
   }

   /**
    * Split a version string according to the maximum number of components.
    *
    * @param version the version string to split
    * @param maxLength the maximum number of version components, or -1 for all
    * @return the version as a list of components
    */
   private static String[] splitVersion(String version, int maxLength)
   {
      // The dot is escaped because split takes a regex. Trailing empty parts are dropped, so
      // "1.2." gives [1, 2], while "1..2" keeps an empty middle part, later read as "0".
      String[] components = version.split("\\."); //$NON-NLS-1$
      // -1 means no limit.
      if (maxLength >= 0 && components.length > maxLength)
      {
         final String[] buffer = new String[maxLength];
         System.arraycopy(components, 0, buffer, 0, maxLength);
         components = buffer;
      }
      return components;
   }

   /**
    * Format a version number as a string (a.b.c).
    *
    * @param components the version number as a list of components
    * @return a version number
    */
   private static String formatVersion(String[] components)
   {
      return Strings.toString(components, "."); //$NON-NLS-1$
   }

   /**
    * Get a component for a version from its array representation.
    * If the component is not in the array or empty, it is considered "0".
    *
    * @param version the version
    * @param index the index of the component to process in the array
    * @return the corresponding component, non-empty, or "0", at that index
    */
   private static String getComponent(String[] version, int index)
   {
      // A missing component reads as "0", so "2" is compatible with a minimum of "2.0.0".
      if (version.length <= index)
      {
         return "0"; //$NON-NLS-1$
      }
      final String component = version[index];
      if (Strings.isEmpty(component))
      {
         return "0"; //$NON-NLS-1$
      }
      return component;
   }
}

package com.adobe.versioncue.controller.core.calls;

/**
 * A helper class for verifying parameter-objects for a controller operation.
 *
 */
public final class CallContract {
   
   /**
    * Checks whether the obj argument is null.
    * Throws IllegalArgumentException if it is.
    * 
    * @param obj The object.
    * @param paramName The parameter's name
    * 
    */
   public static void checkNotNull(final Object obj, final String paramName) throws IllegalArgumentException {
      if (obj == null) {
         // The "Parameter is null: " prefix is prepended to whatever name is passed.
         throw new IllegalArgumentException("Parameter is null: " + paramName);
      }
   }
   
   /**
    * Checks whether an object array and its elements are not null.
    *
    * @param obj Object to check.
    * @param paramName description of parameter.
    * 
    */
   public static void checkArrayNotNull(final Object obj, final String paramName) throws IllegalArgumentException {
      checkNotNull(obj, paramName);
      if (!obj.getClass().isArray()) {
         throw new IllegalArgumentException("Parameter must be an array: " + paramName);
      }
      final Object[] arr= (Object[]) obj;
      for (int i=0; i < arr.length; i++) {
         // The element label nests inside that prefix. A null element of "ids" yields "Parameter
         // is null: Array element is null of Parameter: ids".
         checkNotNull(arr[i], "Array element is null of Parameter: " + paramName);
      }
   }

   /**
    * Checks whether the given condition is true. Throws IllegalArgumentException if it is not.
    * 
    * @param b Boolean to check.
    * @param paramName description of parameter.
    * 
    */
   public static void checkTrue(final boolean b, final String paramName) throws IllegalArgumentException {
      if (!b) {
         throw new IllegalArgumentException("Wrong Parameter: " + paramName);
      }
   }

   /**
    * Checks whether a string's member has minimal size. Throws IllegalArgumentException if it is not.
    *
    * @param string String to check.
    * @param minSize min number of characters the string has to have.
    * @param name of object to check.
    * 
    */   
   public static void checkMinLength(final String string, final int minSize, final String name) throws IllegalArgumentException {
      checkNotNull(string, name);
      // The length must be at least minSize; a minSize of 0 only checks for null.
      if (string.length() < minSize) {
         throw new IllegalArgumentException("String length invalid: " + name);
      }
   }

   /**
    * Checks whether an array's member has minimal size. Throws IllegalArgumentException if it is not.
    *
    * @param array array to check.
    * @param minSize min number of elements the array has to hold.
    * @param name of object to check.
   */   
   public static void checkMinLength(final Object[] array, final int minSize, final String name) throws IllegalArgumentException {
      checkNotNull(array, name);
      // The array must hold at least minSize elements, nulls included.
      if (array.length < minSize) {
         throw new IllegalArgumentException("Array length invalid: " + name);
      }
   }
   
   
   /** Checks whether the object belongs to class or subclass of clazz
    * 
    * @param object instance that should belong to class or subclass of clazz
    * @param clazz expected class
   */
   public static void checkInstanceOf(final Object object, final Class clazz) throws IllegalArgumentException {
      // A null object is reported using the expected class's name as the parameter name.
      checkNotNull(object, clazz.getName());
      // Tested against the runtime class, so subclasses and implementers of an interface pass.
      if ( (clazz.isAssignableFrom(object.getClass()) == false)) {
         throw new IllegalArgumentException(object.getClass().getName() + " is not assignable from class " + clazz.getName()); 
      }
   }

   /** Checks whether the object belongs to class or subclass of clazz 
    * but allows null objects which leads to no exception
    * 
    * @param object instance that should belong to class or subclass of clazz
    * @param clazz expected class
   */
   public static void checkInstanceOfAllowNull(final Object object, final Class clazz)
   throws IllegalArgumentException {
      // Null is accepted silently; only non-null values are type-checked.
      if (object != null) {
         checkInstanceOf(object, clazz);
      }
   }
   
   /**
    * Checks whether the object belongs to class or subclass of an array with different classes. 
    * Throws an IllegalArgumentException if it doesn't match.
    * 
    * @param object object to be tested
    * @param clazzs array of classes to be tested against
    */
   public static void checkInstanceOf(final Object object, final Class[] clazzs) throws IllegalArgumentException {
      // Null is rejected before the loop. An empty class array always throws, with an empty class
      // list in the message.
      checkNotNull(object, clazzs.getClass().getName());
      for (int i=0; i<clazzs.length; i++) {
       checkNotNull(object, object.getClass().getName());   
       if (clazzs[i].isAssignableFrom(object.getClass())) 
          return;
      }
      final StringBuffer classNames = new StringBuffer();
      for (int i=0; i<clazzs.length;i++) {
       classNames.append(clazzs[i].getName());
       // Names are joined by commas without spaces, for example "A,B".
       if (i<clazzs.length -1) classNames.append(',');
      }
      throw new IllegalArgumentException(object.getClass().getName() + " is not assignable from class " + classNames);
    }
    
   /**
    * Checks whether the parameter value is greater than the minimum valid value.
    * 
    * @param val Parameter value to check.
    * @param limit Minimum valid value.
    * @param name Parameter name (used to build error message).
    */
   public static void checkGreaterThan(final int val, final int limit, final String name) 
   throws IllegalArgumentException {
      // The comparison is strict: checkGreaterThan(0, 0, name) throws.
      if (val <= limit) {
         throw new IllegalArgumentException("Value '" + name + "' must be greater than " + limit);
      }
   }
   
   /**
    * Validates that the parameter is set to a valid name for a VersionCue project or asset. 
    * Must be non-null, at least 1 char long,
    * and must contain at least one non-whitespace character.  
    * @param name name to validate
    * @param errorName  what to return in the error message to describe the value which failed to pass validation
    * @throws IllegalArgumentException when the name is not valid.
    */
   public static void validateAssetName(final String name, final String errorName) throws IllegalArgumentException{
      if (name == null) {
         throw new IllegalArgumentException(errorName + " is null");
      }
      // Checked in this order so that null, empty and blank names each get their own message.
      if (name.length() == 0) {
         throw new IllegalArgumentException(errorName + " length must be greater zero");
      }
      // trim() strips only characters up to U+0020, so a name made only of other whitespace, such
      // as a non-breaking space, passes.
      if (name.trim().length()==0) {
         throw new IllegalArgumentException(errorName + " must not consist of white space only");
      }
   }


   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // INTERNAL
   //
   //////////////////////////////////////////////////////////////////////////
   
   private CallContract() {
      // prevent instantiation
   }
   
}

/*
 * Looks up Android resource ids by name at run time by reflecting on the app's R class, giving
 * either one int id or an int array of ids.
 */
package org.apache.cordova.utils;

import android.content.Context;

public class MyResource {

    /**
     * 根据R文件的属性，文件名反射出资源Id
     */
    @SuppressWarnings("rawtypes")
    public static int getIdByName(Context context, String defType, String resName) { 
        // R is loaded from the application package: for a package p this loads p.R and scans its
        // public nested classes.
        String packageName = context.getPackageName();
        int id = 0;
        try {
            Class[] cls = Class.forName(packageName + ".R").getClasses();
            Class cla = null;
            for (int i = 0; i < cls.length; i++) {
                // Nested class names have the form p.R$type, so the part after the dollar sign is
                // the resource type; for example defType "layout" selects p.R$layout.
                if (cls[i].getName().split("\\$")[1].equals(defType)) {
                    cla = cls[i];
                    break;
                }
            }
            // Reads the static int field named resName; if no nested class matched or any
            // reflective lookup fails, the result stays 0.
            if(cla!=null)
                id = cla.getField(resName).getInt(cla);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return id;
    }
    
    /**
     * 根据R文件数组的属性，文件名反射出资源Id数组
     */
    @SuppressWarnings("rawtypes")
    public static int[] getIdsByName(Context context, String defType, String resName) {
    	
        String packageName = context.getPackageName();
        // On any failure this returns null rather than 0, so callers must check for null before
        // using the array.
        int[] id = null;
        try {
            Class[] cls = Class.forName(packageName + ".R").getClasses();
            Class cla = null;
            for (int i = 0; i < cls.length; i++) {
                if (cls[i].getName().split("\\$")[1].equals(defType)) {
                    cla = cls[i];
                    break;
                }
            }
            // The field is read up to three times; only a non-null value that is an array is cast
            // to int[] and returned.
            if(cla!=null && cla.getField(resName).get(cla)!=null && cla.getField(resName).get(cla).getClass().isArray())
            	id = (int[]) cla.getField(resName).get(cla);
            
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
		return id;
    }
}

package com.melmera.container.internal;

import java.lang.reflect.Method;
import org.junit.Test;
import static org.junit.Assert.*;

public class ScratchMetadataTest {
    @Test
    public void metadata() throws Exception {
        Class mgrClass = Class.forName("com.adobe.versioncue.edgextend.internal.MDOMgr");
        Object mgr = mgrClass.getMethod("getInstance").invoke(null);
        Class[] classes = (Class[]) mgrClass.getMethod("getMetadataClasses").invoke(mgr);
        NativeProjectDesc p = NativeRepository.getInstance().makeProject("X");
        for (int i = 0; i < classes.length; i++) {
            classes[i].getMethod("createClassDescription", new Class[] {NativeProjectDesc.class}).invoke(null, new Object[] {p});
        }
        Method m = mgrClass.getDeclaredMethod("registerRelationships");
        m.setAccessible(true);
        m.invoke(mgr);
        NativeClassDesc[] cs = p.getAllClasses();
        for (int i = 0; i < cs.length; i++) {
            NativeArcDesc[] arcs = cs[i].getAllArcs();
            for (int j = 0; j < arcs.length; j++) if (arcs[j].getRelationship() == null) System.out.println("NOREL " + cs[i].getName() + "." + arcs[j].getName());
            NativeAttrDesc[] as = cs[i].getAllAttributes();
            for (int j = 0; j < as.length; j++) if (as[j].getColumnName() == null) System.out.println("NOCOL " + cs[i].getName() + "." + as[j].getName());
            if (cs[i].getParent() != null && java.util.Arrays.asList(cs).indexOf(cs[i].getParent()) < 0) System.out.println("NOPARENT " + cs[i].getName());
        }
        System.out.println("classes " + cs.length + " valid " + p.validate());
    }
}

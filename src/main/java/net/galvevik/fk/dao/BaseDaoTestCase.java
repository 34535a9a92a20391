package net.galvevik.fk.dao;

import org.unitils.UnitilsJUnit4;
import org.unitils.spring.annotation.SpringApplicationContext;

/**
 * Base of the unitils tests: they run against the context of applicationContext.xml.
 */
@SpringApplicationContext("applicationContext.xml")
public abstract class BaseDaoTestCase extends UnitilsJUnit4 {
}

/*
 * Exercises SyncinfoDao directly against the ac-test.xml Spring context that unitils loads. The
 * DAO is injected by bean name, and testInsertUser inserts one record with it. The other two
 * methods carry dbunit dataset annotations but have empty bodies and no @Test annotation.
 */
package net.galvevik.fk.dao.sync;

import java.sql.Timestamp;
import java.util.MissingResourceException;

import net.galvevik.sync.dao.SyncinfoDao;
import net.galvevik.sync.model.Syncinfo;

import org.junit.Test;
import org.unitils.UnitilsJUnit4;
import org.springframework.context.ApplicationContext;
import org.unitils.database.annotations.Transactional;
import org.unitils.database.util.TransactionMode;
import org.unitils.dbunit.annotation.DataSet;
import org.unitils.dbunit.annotation.ExpectedDataSet;
import org.unitils.dbunit.datasetloadstrategy.impl.CleanInsertLoadStrategy;
import org.unitils.spring.annotation.SpringApplicationContext;
import org.unitils.spring.annotation.SpringBeanByName;

/**
 * The class names the ac-test.xml context; the field below is given that context.
 */
@SpringApplicationContext(value={"classpath:ac-test.xml"})
public class Test11 extends UnitilsJUnit4 {

	@SpringApplicationContext
	private ApplicationContext applicationContext;
    
    // Unitils fills this field from the Spring bean whose name matches the field name,
    // syncinfoDao.
    @SpringBeanByName
    protected SyncinfoDao syncinfoDao;

 // The constructor discards the class name it reads and prints a fixed string; the empty catch
 // swallows MissingResourceException.
 public Test11(){
	 this.getClass().getName();
	   try{
	   System.out.print("dsfsdfsdf");
	   }catch(MissingResourceException e){

	   }
 }
 
   @DataSet(loadStrategy = CleanInsertLoadStrategy.class)
   @ExpectedDataSet
   public void testFindByName(){

   }
   
   /**
    * Inserts a sync record: DO NOT ROLLBACK TRANSACTION AFTER TEST
    */
   @Transactional(TransactionMode.COMMIT)
   @Test
   public void testInsertUser(){

       // Only the code, start and end times, message and status are set; every other field goes to
       // insert with whatever value the new Syncinfo holds.
       Syncinfo si = new Syncinfo();
       si.setSynccode("SyncThread");
       si.setStarttime(Timestamp.valueOf("2010-06-04 13:23:53"));
       si.setEndtime(Timestamp.valueOf("2010-06-04 13:64:53"));
       si.setFailMessage("sdgserawersdfskldflajkeoijoajieoiuaeojifoawjfskvlajsodfujoae");
       si.setSyncstatus("Y");
       syncinfoDao.insert(si);
   }

   @DataSet("UserDAOTest.testFindByMinimalAge.xml")
   @ExpectedDataSet("UserDAOTest.testFindByName-result.xml")
   public void testFindByMinimalAge(){

   }
   
public SyncinfoDao getSyncinfoDao() {
	return syncinfoDao;
}

public void setSyncinfoDao(SyncinfoDao syncinfoDao) {
	this.syncinfoDao = syncinfoDao;
}

}

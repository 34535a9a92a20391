/*
 * Saves two sync-info records through the syncinfoManager service bean, inside a unitils
 * transaction that is rolled back when the test ends. The test gives the injected Spring context
 * to SpringUtil and fetches the manager from that context. It then calls Dbcontextholder.setdbtype
 * before any insert and adds two records that differ only in their parameters value.
 */
package net.galvevik.fk.dao.sync;

import java.sql.Timestamp;

import net.galvevik.fk.common.Dbcontextholder;
import net.galvevik.fk.dao.BaseDaoTestCase;
import net.galvevik.fk.util.SpringUtil;
import net.galvevik.sync.dao.SyncinfoDao;
import net.galvevik.sync.model.Syncinfo;
import net.galvevik.sync.service.SyncinfoManager;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.unitils.database.annotations.Transactional;
import org.unitils.database.util.TransactionMode;
import org.unitils.spring.annotation.SpringApplicationContext;

/**
 * Class-level ROLLBACK makes unitils undo both inserts when testSave ends, so repeated runs leave
 * no rows behind.
 */
@Transactional(TransactionMode.ROLLBACK)
public class SyncinfoDaoImplTest extends BaseDaoTestCase {
	SyncinfoDao syncinfoDao;
	
	  @SpringApplicationContext
	    protected ApplicationContext applicationContext;

	@Test
	public void testSave() {
      // The context is handed over before any bean is fetched or saved.
      SpringUtil springUtil = new SpringUtil();
      springUtil.setApplicationContext(applicationContext);
      
		Syncinfo si = new Syncinfo();
		si.setSynccode("SyncThread");
		si.setStarttime(Timestamp.valueOf("2010-06-04 13:23:53"));
		si.setEndtime(Timestamp.valueOf("2010-06-04 13:64:53"));
		si.setFailMessage("sdgserawersdfskldflajkeoijoajieoiuaeojifoawjfskvlajsodfujoae");
		si.setSyncstatus("Y");
		si.setSyncname("test");
		si.setSyncdesc("description");
		si.setFailedtotal(new Long(0));
		si.setSyncstatus("1");
		si.setCreateDate(Timestamp.valueOf("2010-09-26 13:64:53"));
		si.setUpdateDate(Timestamp.valueOf("2010-09-26 13:64:53"));
		si.setParameters("sample-test1020");
		
		SyncinfoManager syncinfoManager = (SyncinfoManager) applicationContext.getBean("syncinfoManager");
		// This is set once, ahead of both add calls, so the second insert runs under the same
		// "ds2" setting as the first.
		Dbcontextholder.setdbtype("ds2");
		syncinfoManager.add(si);
		
        // A fresh object is built rather than reusing the saved one; only the parameters value
        // changes, from "sample-test1020" to "sample-test1021".
        si = new Syncinfo();
        si.setSynccode("SyncThread");
        si.setStarttime(Timestamp.valueOf("2010-06-04 13:23:53"));
        si.setEndtime(Timestamp.valueOf("2010-06-04 13:64:53"));
        si.setFailMessage("sdgserawersdfskldflajkeoijoajieoiuaeojifoawjfskvlajsodfujoae");
        si.setSyncstatus("Y");
        si.setSyncname("test");
        si.setSyncdesc("description");
        si.setFailedtotal(new Long(0));
        si.setSyncstatus("1");
        si.setCreateDate(Timestamp.valueOf("2010-09-26 13:64:53"));
        si.setUpdateDate(Timestamp.valueOf("2010-09-26 13:64:53"));
        si.setParameters("sample-test1021");
        syncinfoManager.add(si);
	}
	
}

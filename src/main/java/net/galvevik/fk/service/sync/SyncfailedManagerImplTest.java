/*
 * Inserts one failed-sync record through the syncfailedManager bean, reads it back by key, and
 * runs a paged query with the record it read as the filter, printing the results. Everything runs
 * in a unitils transaction that is rolled back at the end.
 */
package net.galvevik.fk.service.sync;

import java.math.BigDecimal;

import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.dao.BaseDaoTestCase;
import net.galvevik.fk.exception.ServiceException;
import net.galvevik.fk.util.DateUtils;
import net.galvevik.fk.util.SpringUtil;
import net.galvevik.sync.dao.SyncinfoDao;
import net.galvevik.sync.model.Syncfailed;
import net.galvevik.sync.service.SyncfailedManager;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.unitils.database.annotations.Transactional;
import org.unitils.database.util.TransactionMode;
import org.unitils.spring.annotation.SpringApplicationContext;

@Transactional(TransactionMode.ROLLBACK)
public class SyncfailedManagerImplTest extends BaseDaoTestCase {
	SyncinfoDao syncinfoDao;
	
	  @SpringApplicationContext
	    protected ApplicationContext applicationContext;

	@Test
	public void testSave() {
		try{
      SpringUtil springUtil = new SpringUtil();
      // The context is stored before SpringUtil.getBean is used to fetch the manager.
      springUtil.setApplicationContext(applicationContext);

      Syncfailed si = new Syncfailed();
      si.setCreateBy(new BigDecimal(12));
      si.setCreateTime(DateUtils.getNowTimestamp());
      si.setFailMessage("test111111111111111");
      si.setId(new BigDecimal(1112));
  	si.setSyncId(new Long(11));
      si.setUpdateTime(DateUtils.getNowTimestamp());
      
		SyncfailedManager syncfailedManager = (SyncfailedManager) SpringUtil.getBean("syncfailedManager");
		syncfailedManager.insert(si);
		
		// If this lookup returns null, the next line throws a NullPointerException, which the
		// catch below does not handle because it only takes ServiceException.
		Syncfailed s2 = syncfailedManager.findByPrimarykey(new Long(1112));
	    System.out.println(s2.getFailMessage());
	    
	    // A default Paginator is passed in, and the one the manager returns is assigned back to
	    // page before its data and index are printed.
	    Paginator page = new Paginator();
	    page = syncfailedManager.pagedQuery(s2, page);
	    System.out.println(page.getData());
	    System.out.println(page.getPageIndex());
		
		}catch(ServiceException e){
			// Service failures are printed and thrown on, so they fail the test.
			e.printStackTrace();
			throw e;
		}
	}
}

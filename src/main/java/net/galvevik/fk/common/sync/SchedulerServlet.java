/*
 * Servlet that builds and controls the scheduler threads. init loads the mpos properties and
 * parses /WEB-INF/mpos-scheduler.xml with Digester into SchedulerObject entries held in a static
 * list. It then creates, configures and starts one BaseSchedulerThread subclass per entry.
 * Requests carry a command of the form "verb name [param]", which doCommand applies to the named
 * entry's thread before that entry's status is returned as a small object literal. destroy tells
 * every thread to stop.
 */
package net.galvevik.fk.common.sync;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.galvevik.fk.common.PropertiesBean;
import net.galvevik.fk.util.ActionUtil;

import org.apache.commons.digester.Digester;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

public class SchedulerServlet extends HttpServlet{
	private static final long serialVersionUID = 7333650224897562480L;

	protected final Log log = LogFactory.getLog(getClass());

	/**
	 * Static, so it is shared by all instances. init refuses to run a second time once it is set,
	 * and doCommand and getSchdulerObject rely on init having filled it.
	 */
	private static List schedulers = null;
	private static String realPath = StringUtils.EMPTY;

	/**
	 * Called by Digester for each scheduler element through the addSetNext rule, since this
	 * servlet is pushed as the root object.
	 */
	public void addScheduler(SchedulerObject so) {
		schedulers.add(so);
	}

	@Override
	public void init()	throws ServletException {
		
		// config mpos.properties
		PropertyResourceBundle proResBndlForProp =  (PropertyResourceBundle) ResourceBundle.getBundle("mpos");
		PropertiesBean.initial(proResBndlForProp);

		if (log.isDebugEnabled())
			log.debug(new StringBuilder(getClass().getName()).append(" init()").toString());

		if (schedulers != null) {
			// throw exception to stop initilize
			final String msg = "!!!!!!!! re-enter SchedulerServlet !!!!!!!!";

			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder(getClass().getName()).append(msg).toString());
			}

			throw new ServletException(msg);
		}

		schedulers = new ArrayList();

		Digester digester = new Digester();
		digester.push(this);
		digester.setDebug(0);
		digester.setValidating(false);

		// Each scheduler element becomes an object of the class named by its className attribute,
		// or a SchedulerObject when the attribute is absent. The call rules copy the child
		// elements' text into its setters.
		digester.addObjectCreate("mpos-cfg/schedulers/scheduler","net.galvevik.fk.common.sync.SchedulerObject", "className");
		digester.addSetNext("mpos-cfg/schedulers/scheduler", "addScheduler","net.galvevik.fk.common.sync.SchedulerObject");

		digester.addCallMethod("mpos-cfg/schedulers/scheduler/name", "setName",0);
		digester.addCallMethod("mpos-cfg/schedulers/scheduler/type", "setType",0);
		digester.addCallMethod("mpos-cfg/schedulers/scheduler/period","setPeriod", 0);
		digester.addCallMethod("mpos-cfg/schedulers/scheduler/offset","setOffset", 0);
		digester.addCallMethod("mpos-cfg/schedulers/scheduler/suspend","setSuspend", 0);
		digester.addCallMethod("mpos-cfg/schedulers/scheduler/needParam","setNeedParam", 0);
		digester.addCallMethod("mpos-cfg/schedulers/scheduler/firststarttime","setFirststarttime", 0);
		digester.addCallMethod("mpos-cfg/schedulers/scheduler/desc","setDesc", 0);

		InputStream input = getServletContext().getResourceAsStream("/WEB-INF/mpos-scheduler.xml");
		realPath = getServletContext().getRealPath("WEB-INF");

		// The stream is closed after parsing, and SAX or I/O errors abort init as
		// ServletException.
		try	(InputStream config = input) {
			digester.parse(config);
		} catch (SAXException e) {
			throw new ServletException(e.getMessage());
		} catch (IOException e) {
			throw new ServletException(e.getMessage());
		}

		// global suspend flag
		boolean bSuspend = false;
		// set in web.xml
		String strSuspend = getServletConfig().getInitParameter("suspend");
		// The web.xml parameter suspends every scheduler regardless of each entry's own suspend
		// setting.
		if ((strSuspend != null) && (strSuspend.trim().equalsIgnoreCase("true")))
		{
			bSuspend = true;
		}

		for (int i = 0; i < schedulers.size(); i++)
		{
			SchedulerObject so = (SchedulerObject) schedulers.get(i);

			try
			{
				// A missing class is only logged. That entry keeps no thread, so commands for it
				// return null. Any other error stops the threads already started and aborts init.
				Class threadClass = Class.forName(so.getType());
				BaseSchedulerThread bst = (BaseSchedulerThread) threadClass.newInstance();
				so.setThread(bst);
				// scheduling attributes
				bst.setSchedule(so.getPeriod(), so.getOffset());

				bst.setThreadName(so.getName());
				bst.setDescription(so.getDesc());

				bst.setConfigPath(realPath);
				// set first start time to execute the first time
				bst.setFirstStartTime(so.getFirststarttime());

				// Suspend or resume is applied before start. run clears the interrupt this leaves
				// so it is not taken as a due run, while the flags still take effect.
				if (bSuspend || so.getSuspend()) {
					bst.suspendSchedule();
				} else {
					bst.resumeSchedule();
				}

				bst.start();
				// Copies the value as it stands at this moment; the new thread may not have
				// computed its schedule yet.
				so.setNextExecutionTime(bst.getNextExecutionTime());
			} catch (ClassNotFoundException e) {
				if (log.isDebugEnabled())
				{
					log.debug(new StringBuilder(getClass().getName()).append(" can not found class [").append(so.getType()).append("]").toString());
				}
			} catch (Exception e) {
				if (log.isDebugEnabled()) {
					log.debug(new StringBuilder(getClass().getName()).append(" ").append(e.getMessage()).toString());
				}

				// Stops every thread started so far before init fails.
				destroy();
				throw new ServletException(e);
			}

			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder(getClass().getName()).append(so.toString()).toString());
			}
		}
	}

	@Override
	public void destroy() {
		for (int i = 0; i < schedulers.size(); i++)	{
			SchedulerObject so = (SchedulerObject) schedulers.get(i);
			BaseSchedulerThread bst = so.getThread();
			if (bst != null) {
				bst.notifyStop();
			}
			// Dropping the reference makes later commands for this entry return null.
			so.setThread(null);
		}
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		doPost(request, response);
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)	throws IOException, ServletException {
		PrintWriter out = response.getWriter();
		
		// Every response is plain text: an access or command error message, or the status of the
		// affected scheduler.
		if ( !ActionUtil.checkAccessRight(request)) {
			out.println(ActionUtil.getOutputStringForNoRights());
			return;
		}
		
		String command = request.getParameter("command");
		if ( StringUtils.isBlank(command)){ // Forbid access url directly
			out.println("Error access! pls contact administrator");
			return;
		}
		
		SchedulerObject status = doCommand(command);
		if (status == null) {
			out.println("Error access! pls contact administrator");
			return;
		}

		// return scheduler status
		StringBuilder sb = new StringBuilder("");
		// Values are placed between single quotes unchanged; the two time fields become empty when
		// null.
		sb.append(new StringBuilder("{name:'").append(status.getName()).append("'").toString());
		sb.append(new StringBuilder(",status:'").append(status.getStatus()).append("'").toString());
		sb.append(new StringBuilder(",lastEndTime:'").append(StringUtils.trimToEmpty(status.getLastEndTime())).append("'").toString());
		sb.append(new StringBuilder(",enableFlag:'").append(status.getEnableFlag()).append("'").toString());
		sb.append(new StringBuilder(",nextExecutionTime:'").append(status.getNextExecutionTime()).append("'").toString());
		sb.append(new StringBuilder(",lastStartTime:'").append(StringUtils.trimToEmpty(status.getLastStartTime())).append("'}").toString());
		out.print(sb.toString());
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("status.toString()=").append(status.toString()).toString());
		}

	}

	/**
	 * Case-insensitive lookup by name; the first match wins and null means no entry.
	 */
	public synchronized static SchedulerObject getSchdulerObject(String name) {
		for (int i = 0; i < schedulers.size(); i++)	{
			SchedulerObject so = (SchedulerObject) schedulers.get(i);
			if (so.getName().equalsIgnoreCase(name)) {
				return so;
			}
		}
		return null;
	}

	/**
	 * Static and synchronized on the class, so commands from concurrent requests are applied one
	 * at a time. Example: "wakeup SyncSampleThread abc" splits on whitespace into verb wakeup,
	 * name SyncSampleThread and parameter abc, so a parameter cannot contain spaces. An unknown
	 * verb changes nothing but still returns the status.
	 */
	public synchronized static SchedulerObject doCommand(String command) {
		if (command == null) {
			return null;
		}

		StringTokenizer st = new StringTokenizer(command);

		String cmd = null;
		String name = null;
		
		if (st.hasMoreTokens())	{ // command
			cmd = st.nextToken();
		}
		if (cmd == null) {
			return null;
		}
		
		if (st.hasMoreTokens())	{ // threadName
			name = st.nextToken();
		}
		// Null is returned for a missing verb or name, an unknown name, or an entry with no
		// thread, and doPost reports all of them as the same error.
		if (name == null) {
			return null;
		}
		
		SchedulerObject scheduler = null;
		for (int i = 0; i < schedulers.size(); i++)	{
			SchedulerObject so = (SchedulerObject) schedulers.get(i);
			if (name.equalsIgnoreCase(so.getName()))
			{
				scheduler = so;
				break;
			}
		}

		if (scheduler == null) {
			return null;
		}

		BaseSchedulerThread bst = scheduler.getThread();
		if (bst == null) {
			return null;
		}

		// Keeps the thread's name, which its run loop uses to read the last sync time, in line
		// with the entry.
		bst.setThreadName(scheduler.getName());

		if (cmd.equalsIgnoreCase("suspend")) {
			bst.suspendSchedule();
		} else if (cmd.equalsIgnoreCase("resume")) {
			bst.resumeSchedule();
		} else if (cmd.equalsIgnoreCase("wakeup")) {
			String param = null;
			if (st.hasMoreTokens())	{
				param = st.nextToken();
			}
			if (param == null) { // do a new run
				bst.notifyWakeup();
			} else { // wake up with the given parameter
				bst.notifyWakeup(param);
			}
		} else if (cmd.equalsIgnoreCase("restart")) {
		
			// The old thread only receives the stop flag. A new instance of the same class
			// replaces it, keeps the first start time and description, and starts suspended
			// whatever the configuration says.
			bst.notifyStop();
			
			// keep attributes
			Timestamp firstStartTime = bst.getFirstStartTime();
			String description = bst.getDescription();

			try {
				Class threadClass = Class.forName(scheduler.getType());
				bst = (BaseSchedulerThread) threadClass.newInstance();
				
				bst.setConfigPath(realPath);
				
				bst.setFirstStartTime(firstStartTime);

				// scheduling attributes
				bst.setSchedule(scheduler.getPeriod(), scheduler.getOffset());
				bst.setDescription(description);
				bst.setThreadName(scheduler.getName());

				bst.suspendSchedule();

				bst.start();
				scheduler.setThread(bst);

			} catch (Exception e) {
				// If creating the replacement fails, the entry keeps no thread and later commands
				// for it return null.
				scheduler.setThread(null);
			}
		}
		
		scheduler.setNextExecutionTime(bst.getNextExecutionTime());
		return scheduler;
	}

	public static List<SchedulerObject> getSchedulers() {
		return schedulers;
	}

}

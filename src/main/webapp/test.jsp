<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="fk" uri="/fk-tags" %>
<html>
<head><title>test</title></head>
<body>
<p>Time: <s:property value="testTime"/></p>
<p>datetime: <fk:datetime name="testTime" needTime="true"/></p>
<p>Pagination: <fk:Pagination url="/test.action"/></p>
<p>Tree: <fk:Tree name="sync" url="/test.action" checked="true" value="'SyncSampleThread'"/></p>
</body>
</html>

<#-- the Tree tag: one element carrying name, url, checked and value, showing the value -->
<#assign value = (parameters.value!"")?html>
<div class="tree" name="${(parameters.name!"")?html}" url="${(parameters.url!"")?html}"<#rt/>
 checked="${(parameters.checked!false)?string("true", "false")}" value="${value}">${value}</div>

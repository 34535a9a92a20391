<#-- the datetime tag: a text input holding dateValue -->
<input type="text" name="${(parameters.name!"")?html}" value="${(parameters.dateValue!"")?html}"<#rt/>
<#if parameters.id??> id="${parameters.id?html}"</#if><#rt/>
<#if parameters.cssClass??> class="${parameters.cssClass?html}"</#if><#rt/>
<#if parameters.get("size")?has_content> size="${parameters.get("size")?html}"</#if><#rt/>
<#if parameters.maxlength??> maxlength="${parameters.maxlength?html}"</#if><#rt/>
<#if parameters.readonly!false> readonly="readonly"</#if>/>

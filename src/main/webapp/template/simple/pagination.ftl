<#-- the Pagination tag: the pages and records texts, and links to url with pageIndex -->
<#assign url = parameters.url!"">
<div class="pagination"><#if parameters.totalCount??>${parameters.pages?html} ${parameters.records?html} </#if><#rt/>
<#if parameters.hasPrev!false><a href="${url?html}?pageIndex=1">first</a> <a href="${url?html}?pageIndex=${(parameters.pageIndex - 1)?c}">previous</a><#else>first previous</#if> <#rt/>
<#if parameters.hasNext!false><a href="${url?html}?pageIndex=${(parameters.pageIndex + 1)?c}">next</a> <a href="${url?html}?pageIndex=${parameters.totalPage?c}">last</a><#else>next last</#if></div>
